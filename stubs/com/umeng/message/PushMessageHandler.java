/*
 * Stand-in for the push service's message handler type: the app extends it to show a pushed message.
 */
package com.umeng.message;

import android.content.Context;

public abstract class PushMessageHandler {
    public abstract void handleMessage(Context context, PushMessage message);
}
