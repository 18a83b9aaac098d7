/*
 * Stand-in for the WeChat API factory. There is no WeChat app here: the handle reads a sign-in
 * reply from the intent's extras EXTRA_ERR_CODE (int) and EXTRA_CODE (the authorization code), as
 * a run or test puts them there when it starts the entry screen.
 */
package com.tencent.b.b.g;

import android.content.Context;
import android.content.Intent;

import com.tencent.b.b.e.f;

public class c {
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_CODE = "wx_code";

    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2() {
            @Override
            public boolean a(String id) {
                return true;
            }

            @Override
            public boolean a(Intent intent, b handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                f resp = new f();
                resp.a = intent.getIntExtra(EXTRA_ERR_CODE, 0);
                resp.e = intent.getStringExtra(EXTRA_CODE);
                handler.a(resp);
                return true;
            }
        };
    }
}
