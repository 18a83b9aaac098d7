/*
 * Stand-in for the Weibo access token: uid, token and expiry, read from an authorization reply.
 */
package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

public class b {
    private String uid = "";
    private String token = "";
    private long expiresTime = 0;

    /** Reads a token from an authorization reply (uid, access_token, expires_in in seconds). */
    public static b a(Bundle values) {
        b token = new b();
        if (values != null) {
            token.uid = values.getString("uid", "");
            token.token = values.getString("access_token", "");
            String expiresIn = values.getString("expires_in");
            if (!TextUtils.isEmpty(expiresIn)) {
                token.expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
            }
        }
        return token;
    }

    /** Whether the token is set and not expired. */
    public boolean a() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    /** The user's id. */
    public String b() {
        return uid;
    }

    /** The access token. */
    public String c() {
        return token;
    }

    /** When the token expires, in ms since the epoch. */
    public long f() {
        return expiresTime;
    }
}
