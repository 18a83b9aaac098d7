package com.lanredor.router.common.util;

import android.util.Log;

/**
 * The app's log: level 0 writes a debug line, any other level an info line.
 */
public class Logger {

    private static final String TAG = "Router";

    public static void log(int level, Object message) {
        Log.println(level == 0 ? Log.DEBUG : Log.INFO, TAG, String.valueOf(message));
    }
}
