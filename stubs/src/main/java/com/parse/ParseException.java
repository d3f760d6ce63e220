/*
 * Stand-in for the Parse SDK's exception (see README.md): a code and a message that says why.
 */
package com.parse;

public class ParseException extends Exception {
    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
