/*
 * Turns each pushed message into a system notification. The body comes from the application's
 * msgText, and the title comes from the message or else the app's label. A tap launches the app's
 * launcher activity. On API 26 and up a channel is created before every notification because the
 * builder must name one, while earlier versions use the builder without a channel. Ids count up
 * per handler instance, so successive messages stack instead of replacing one another.
 */
package com.lanredor.router.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lanredor.router.common.util.Logger;
import com.umeng.message.PushMessage;
import com.umeng.message.PushMessageHandler;

/**
 * Shows each pushed message as a notification whose text MyApplication.msgText builds; a tap opens the app.
 */
public class MessageHandler extends PushMessageHandler {
    private static final String CHANNEL_ID = "push";
    private final MyApplication application;
    /**
     * Used and then incremented in notify, so the first notification gets id 0 and the next gets
     * 1; the counter lives only as long as this handler instance.
     */
    private int notificationId = 0;

    public MessageHandler(MyApplication application) {
        this.application = application;
    }

    @Override
    public void handleMessage(Context context, PushMessage message) {
        String text = application.msgText(context, message.text);
        Logger.log(1, "push message: " + text);
        // A push without a title falls back to the app's visible label.
        String title = message.title != null ? message.title : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // notification is then still posted, only without a tap action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Android 12 and later require a mutability flag on PendingIntents. Request code 0
            // with the same launch intent makes every notification share one PendingIntent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(notificationId++, builder.getNotification());
    }
}
