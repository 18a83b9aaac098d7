/*
 * Reacts to a tap on a push notification by starting the app's launcher activity from the
 * application context; the message itself is not read.
 */
package com.lanredor.router.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushClickHandler;
import com.umeng.message.PushMessage;

/**
 * Opens the app when the push service reports a tap on a pushed message's notification.
 */
public class NotificationClickHandler extends PushClickHandler {
    private final MyApplication application;

    public NotificationClickHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void handleClick(Context context, PushMessage message) {
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        if (launch != null) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(launch);
        }
    }
}
