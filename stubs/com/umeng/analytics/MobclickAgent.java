/*
 * Stand-in for the analytics client. An analytics service isn't rebuilt here, so the session
 * calls the screens make are accepted and dropped.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
