/*
 * Stand-in for the QQ sign-in client. The sign-in service isn't rebuilt here: login reports an
 * error, unless a test has handed it a reply (loginResponse), which it reports as a completed login.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class Tencent {
    /** A login reply for the next login (e.g. {"openid":..,"access_token":..}); set by tests only. */
    public static JSONObject loginResponse = null;

    private JSONObject session = null;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Whether a login session is held. */
    public boolean a() {
        return session != null;
    }

    /** Logs out. */
    public void a(Context context) {
        session = null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = loginResponse;
        loginResponse = null;
        if (response == null) {
            listener.onError(-1, "no QQ sign-in service here");
            return -1;
        }
        session = response;
        listener.onComplete(response);
        return 0;
    }

    /** Takes a sign-in activity's result; no sign-in activity is started here, so none is taken. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Takes the login data of a sign-in activity's result; none is started here. */
    public void a(Intent data, IUiListener listener) {
    }
}
