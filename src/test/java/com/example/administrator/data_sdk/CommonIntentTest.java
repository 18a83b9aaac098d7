/*
 * Checks under Robolectric that CommonIntent.IntentActivity starts the named activity class from
 * the given activity. The number must travel as the "data" extra and the string as the "FLAG"
 * extra.
 */
package com.example.administrator.data_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

        // Robolectric records the started intent instead of launching anything, and the shadow
        // hands it back here for inspection.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals(63, started.getExtras().getInt("data"));
        assertEquals("DHCP", started.getExtras().getString("FLAG"));
    }
}
