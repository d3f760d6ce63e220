/*
 * Stand-in for the Parse SDK's annotation (see README.md): names the cloud class that a
 * ParseObject subclass is stored in.
 */
package com.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParseClassName {
    String value();
}
