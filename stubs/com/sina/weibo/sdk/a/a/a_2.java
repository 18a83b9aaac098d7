/*
 * Stand-in for the Weibo sign-in handler. The sign-in service isn't rebuilt here: authorizing
 * reports an error, unless a test has handed it a reply (authResponse: uid, access_token,
 * expires_in), which it reports as a completed authorization.
 */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.a.c;

public class a_2 {
    /** The reply to the next authorization; set by tests only. */
    public static Bundle authResponse = null;

    public a_2(Activity activity, com.sina.weibo.sdk.a.a_2 authInfo) {
    }

    /** Authorizes, reporting to the listener. */
    public void a(c listener) {
        Bundle response = authResponse;
        authResponse = null;
        if (response == null) {
            listener.a(new com.sina.weibo.sdk.c.c("no Weibo sign-in service here"));
        } else {
            listener.a(response);
        }
    }

    /** Takes a sign-in activity's result; no sign-in activity is started here, so none is taken. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
