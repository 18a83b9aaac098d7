/*
 * Stand-in for the WeChat API handle type.
 */
package com.tencent.b.b.g;

import android.content.Intent;

public interface a_2 {
    /** Registers the app id. */
    boolean a(String appId);

    /** Reads a WeChat reply from the intent and hands it to the handler; false if it holds none. */
    boolean a(Intent intent, b handler);
}
