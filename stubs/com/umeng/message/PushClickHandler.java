/*
 * Stand-in for the push service's notification-click handler type.
 */
package com.umeng.message;

import android.content.Context;

public abstract class PushClickHandler {
    public abstract void handleClick(Context context, PushMessage message);
}
