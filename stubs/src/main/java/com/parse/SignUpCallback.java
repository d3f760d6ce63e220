/*
 * Stand-in for the Parse SDK's callback of a sign-up (see README.md).
 */
package com.parse;

public interface SignUpCallback {
    void done(ParseException e);
}
