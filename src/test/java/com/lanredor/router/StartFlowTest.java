package com.lanredor.router;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanredor.router.Start.LeadActivity;
import com.lanredor.router.Start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    @Test
    public void aFirstRunGoesFromTheSplashToTheGuide() throws Exception {
        final Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(StandIns.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("next: " + next);
        assertTrue(next.getComponent().getClassName().equals(LeadActivity.class.getName()));
    }
}
