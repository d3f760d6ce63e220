/*
 * Stand-in for the Parse SDK's push service (see README.md): no push ever arrives here. It keeps
 * the activities that pushes would open, and a subscription adds the channel to the current
 * installation's "channels", which the installation's next save stores in the cloud.
 */
package com.parse;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushService {
    static Class<? extends Activity> defaultPushCallback;
    static final Map<String, Class<? extends Activity>> channelCallbacks = new HashMap<>();

    public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultPushCallback = cls;
    }

    public static void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        channelCallbacks.put(channel, cls);
        ParseInstallation.getCurrentInstallation().addChannel(channel);
    }
}
