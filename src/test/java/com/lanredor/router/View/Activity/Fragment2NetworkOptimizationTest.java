/*
 * Drives Fragment2NetworkOptimization's single button through its scan and refine states. The
 * first test waits for the label to go from channel_scan to channel_optimize once the spin ends,
 * then taps again to refine and checks that the screen is back where it began. The second reads
 * the private pollTimer by reflection to show that a second tap cancels the first Timer. The third
 * stops the router and sets a short ApiConfig.timeout, so the request fails and the button must
 * come back enabled.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlalor.router.api.ApiConfig;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Channel optimisation (tab 2): a tap turns it on, the image spins until the router's result is
 * in, and a second tap refines the channel.
 */
@RunWith(RobolectricTestRunner.class)
public class Fragment2NetworkOptimizationTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
    }

    @After
    public void stop() {
        standIns.stop();
    }

    @Test
    public void scanThenRefineTheChannel() throws Exception {
        // Each test builds its own activity, so pollTimer and the container's children start
        // empty.
        Fragment2NetworkOptimization screen = Robolectric.buildActivity(Fragment2NetworkOptimization.class).setup().get();
        TextView button = screen.findViewById(R.id.btn_network_optimization);
        View spinner = screen.findViewById(R.id.img_rotate_image);
        ViewGroup container = screen.findViewById(R.id.rl_img_container);
        assertEquals(screen.getString(R.string.channel_scan), button.getText().toString());

        button.performClick();
        // the looper's clock runs the 15 s spin frame by frame; its end asks for the result
        assertTrue("the spin ends and the result is shown", StandIns.waitFor(
                () -> button.getText().toString().equals(screen.getString(R.string.channel_optimize)), 5000));
        // The end of the spin hides the spinner, and the result's dot is added to the container
        // beside it.
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertEquals("the spinner and the result's dot", 2, container.getChildCount());
        assertTrue(button.isEnabled());

        // A second tap refines the channel, and the label returns to channel_scan once the router
        // has answered.
        button.performClick();
        assertTrue(StandIns.waitFor(() -> button.getText().toString().equals(screen.getString(R.string.channel_scan)), 3000));
        assertEquals(screen.getString(R.string.channel_refine_success), ShadowToast.getTextOfLatestToast());
        assertEquals("the dot is cleared", 1, container.getChildCount());
        // The spinner is shown again, ready for another scan.
        assertEquals(View.VISIBLE, spinner.getVisibility());
    }

    @Test
    public void aSecondTurnOnStopsTheFirstPolling() throws Exception {
        Fragment2NetworkOptimization screen = Robolectric.buildActivity(Fragment2NetworkOptimization.class).setup().get();
        TextView button = screen.findViewById(R.id.btn_network_optimization);
        // pollTimer is private, so the test reads it by reflection. Renaming the field breaks this
        // test.
        Field timer = Fragment2NetworkOptimization.class.getDeclaredField("pollTimer");
        timer.setAccessible(true);
        button.performClick();
        Timer started = null;
        // Main-looper tasks run one at a time for up to 3000 ms, and the loop stops as soon as
        // pollTimer is set, so the second tap lands while the first polling is running.
        for (long end = System.currentTimeMillis() + 3000; started == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // up to the reply, before the spin can end
            started = (Timer) timer.get(screen);
        }
        // The lambda below can only capture effectively final locals, and started is reassigned in
        // the loop, so it is copied into first.
        final Timer first = started;
        button.performClick(); // again, before the result is in
        // If first is null the loop timed out. The condition then stays false and the assertion
        // fails instead of throwing.
        assertTrue(StandIns.waitFor(() -> first != null && timer.get(screen) != first, 3000));
        try {
            // java.util.Timer has no query for cancellation, so scheduling a no-op task is how the
            // test tells.
            first.schedule(new TimerTask() { public void run() { } }, 0);
            fail("the first polling still runs");
        } catch (IllegalStateException cancelled) {
            // a cancelled timer takes no task
        }
        screen.finish(); // the second polling stops at its next tick, and asks no later test's router
    }

    @Test
    public void aFailedRequestEnablesTheButtonAgain() throws Exception {
        // A short timeout lets the failed request end within the 3000 wait below.
        ApiConfig.timeout = 300;
        // The router is stopped before the screen is built, so the tap's request gets no reply.
        standIns.router.stop();
        Fragment2NetworkOptimization screen = Robolectric.buildActivity(Fragment2NetworkOptimization.class).setup().get();
        TextView button = screen.findViewById(R.id.btn_network_optimization);
        button.performClick();
        // The button is disabled as soon as the click is handled, while the request is still
        // pending.
        assertTrue(!button.isEnabled());
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        assertEquals(screen.getString(R.string.error_udp), ShadowToast.getTextOfLatestToast());
        // On failure the button must be enabled again and network_loading hidden, so the user can
        // retry.
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.network_loading).getVisibility());
    }
}
