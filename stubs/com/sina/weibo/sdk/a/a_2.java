/*
 * Stand-in for the Weibo sign-in's app description (app key, redirect URL, scope); the stand-in
 * sign-in needs none of them.
 */
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
    public a_2(Context context, String appKey, String redirectUrl, String scope) {
    }
}
