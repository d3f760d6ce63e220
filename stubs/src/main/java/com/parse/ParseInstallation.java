/*
 * Stand-in for the Parse SDK's installation (see README.md): this device's one "_Installation"
 * object, saved to the in-process cloud like any other object.
 */
package com.parse;

import java.util.ArrayList;
import java.util.List;

@ParseClassName("_Installation")
public class ParseInstallation extends ParseObject {
    private static ParseInstallation current;

    ParseInstallation() {
    }

    public static ParseInstallation getCurrentInstallation() {
        if (current == null) {
            current = new ParseInstallation();
        }
        return current;
    }

    void addChannel(String channel) {
        List<Object> channels = new ArrayList<>();
        if (get("channels") instanceof List) {
            channels.addAll((List<?>) get("channels"));
        }
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
        put("channels", channels);
    }
}
