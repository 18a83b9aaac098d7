/*
 * Stand-in for the Weibo user: id and screen name, read from the user-info reply's JSON.
 */
package com.sina.weibo.sdk.d;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    /** The user's id. */
    public String a;
    /** The user's screen name. */
    public String c;

    /** Reads a user from JSON ({"idstr":..,"screen_name":..}); null if it isn't JSON. */
    public static a_2 a(String json) {
        try {
            JSONObject object = new JSONObject(json);
            a_2 user = new a_2();
            user.a = object.optString("idstr");
            user.c = object.optString("screen_name", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
