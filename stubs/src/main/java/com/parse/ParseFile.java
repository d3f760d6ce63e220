/*
 * Stand-in for the Parse SDK's file (see README.md): the cloud lives in this process, so the
 * bytes are already where a save would put them.
 */
package com.parse;

public class ParseFile {
    final String name;
    final byte[] data;

    public ParseFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public ParseFile(byte[] data) {
        this("file", data);
    }

    public void saveInBackground() {
    }
}
