package com.example.administrator.data_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonIntentTest
{
    @Test
    public void startsTheScreenWithItsDataExtra()
    {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonIntent.IntentActivity(from, Activity.class, 63, "DHCP");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(63, started.getExtras().getInt("data"));
        assertEquals("DHCP", started.getExtras().getString("FLAG"));
    }

    @Test
    public void startsFromTheApplicationInANewTask()
    {
        Application app = RuntimeEnvironment.getApplication();
        CommonIntent.IntentActivity(app, Activity.class, 70);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(70, started.getIntExtra("data", 0));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
