/*
 * Checks that PushAgent.deliver posts one notification per pushed message, in order. Fixed phrases
 * in the message text are replaced by the app's localized notify strings, while the text inside
 * the full-width brackets and the rest of the message are kept.
 */
package com.lanredor.router.umeng.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lanredor.router.R;
import com.umeng.message.PushAgent;
import com.umeng.message.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The test application supplies both the expected strings and the notification manager that is
     * read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushedMessagesBecomeNotificationsWithLocalizedText() {
        PushAgent agent = PushAgent.getInstance(app);
        agent.deliver(new PushMessage("t", "关注的终端［phone］连接上路由 at 10:00"));
        agent.deliver(new PushMessage("t", "other［x］left now"));
        agent.deliver(new PushMessage("t", "关注的终端 left"));
        // Robolectric's shadow notification manager keeps every posted notification; the test
        // reads them by index in delivery order.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(3, shown.size());
        // Worked case: the text before ［phone］ becomes notify1, the bracket stays, the phrase
        // after it becomes notify2, and " at 10:00" is kept as is.
        assertEquals(app.getString(R.string.notify1) + "［phone］" + app.getString(R.string.notify2) + " at 10:00",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(app.getString(R.string.notify9) + "［x］" + app.getString(R.string.notify7) + "now",
                shown.get(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The third message has no bracket pair; its expected text is notify1 followed by " left"
        // and then notify7.
        assertEquals("a short message without a bracket", app.getString(R.string.notify1) + " left" + app.getString(R.string.notify7),
                shown.get(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
