/*
 * Stand-in for the Parse SDK's analytics (see README.md): it keeps the intents of the app opens
 * it is told of, and sends them nowhere.
 */
package com.parse;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ParseAnalytics {
    static final List<Intent> appOpens = new ArrayList<>();

    public static void trackAppOpened(Intent intent) {
        appOpens.add(intent);
    }
}
