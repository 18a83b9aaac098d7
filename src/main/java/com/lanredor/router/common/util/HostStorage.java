/*
 * Keeps one host string in a private SharedPreferences file. Reading it back gives null when
 * nothing was saved, and isUnset is just that null check.
 */
package com.lanredor.router.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen cloud host, kept across runs. Unset until a server has been chosen.
 */
public class HostStorage {

    private static final String PREFS = "host_storage";
    private static final String KEY_HOST = "host";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveHost(Context context, String host) {
        // commit writes synchronously, so the host is stored before the caller goes on, for
        // example before the SDK is pointed at it.
        prefs(context).edit().putString(KEY_HOST, host).commit();
    }

    public static String getHost(Context context) {
        return prefs(context).getString(KEY_HOST, null);
    }

    public static boolean isUnset(Context context) {
        return getHost(context) == null;
    }
}
