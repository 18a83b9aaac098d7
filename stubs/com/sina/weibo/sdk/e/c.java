/*
 * Stand-in for the Weibo users API. The Weibo service isn't rebuilt here: a user lookup reports an
 * error, unless a test has handed it the reply's JSON (userResponse).
 */
package com.sina.weibo.sdk.e;

import android.content.Context;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.net.i;

public class c {
    /** The reply to the next user lookup; set by tests only. */
    public static String userResponse = null;

    public c(Context context, String appKey, b token) {
    }

    /** Looks up the user with this uid. */
    public void a(long uid, i listener) {
        String response = userResponse;
        userResponse = null;
        if (response == null) {
            listener.a(new com.sina.weibo.sdk.c.c("no Weibo service here"));
        } else {
            listener.a(response);
        }
    }
}
