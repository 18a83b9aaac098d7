/*
 * Writes the fields of a Weibo token object into the private "weibo_token" preferences file under
 * the keys uid, access_token and expires_time, replacing whatever was stored there.
 */
package com.lanredor.router.utils.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.a.b;

/**
 * Keeps the Weibo access token (uid, token, expiry) in the app's preferences.
 */
public class WeiboTokenKeeper {
    private static final String PREFERENCES_NAME = "weibo_token";
    private final Context context;

    public WeiboTokenKeeper(Context context) {
        this.context = context;
    }

    public void save(b token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("uid", token.b());
        editor.putString("access_token", token.c());
        editor.putLong("expires_time", token.f());
        // commit writes synchronously on the calling thread, unlike apply, so the values are on
        // disk when save returns.
        editor.commit();
    }
}
