/*
 * Stand-in for the Parse SDK's callback of a count (see README.md).
 */
package com.parse;

public interface CountCallback {
    void done(int count, ParseException e);
}
