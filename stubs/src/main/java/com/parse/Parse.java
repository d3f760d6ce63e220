/*
 * Stand-in for the Parse Android SDK's entry point (see README.md): the cloud is kept in this
 * process, so initialising only keeps the application's keys and context.
 */
package com.parse;

import android.content.Context;

public class Parse {
    static Context applicationContext;
    static String applicationId;
    static String clientKey;

    public static void initialize(Context context, String applicationId, String clientKey) {
        Parse.applicationContext = context.getApplicationContext();
        Parse.applicationId = applicationId;
        Parse.clientKey = clientKey;
    }
}
