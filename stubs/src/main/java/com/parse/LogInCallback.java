/*
 * Stand-in for the Parse SDK's callback of a log-in (see README.md).
 */
package com.parse;

public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
