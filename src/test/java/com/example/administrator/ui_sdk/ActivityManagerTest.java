package com.example.administrator.ui_sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityManagerTest
{
    @Test
    public void removeClosesOneAndTerminateClosesTheRest()
    {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager manager = ActivityManager.getInstance();
        manager.addActivity(first);
        manager.addActivity(second);
        manager.addActivity(third);

        manager.removeActivity(second);
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());

        manager.onTerminate();
        assertTrue(first.isFinishing());
        assertTrue(third.isFinishing());
    }
}
