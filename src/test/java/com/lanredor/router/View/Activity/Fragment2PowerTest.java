/*
 * Tests Fragment2Power's seek bar against the router set up in start. open and release both wait
 * for power_loading to hide. release sets a progress and calls onStopTrackingTouch directly, as
 * lifting a finger would, then returns the bar so the value it snapped to can be read. Progress 50
 * and 100 stand for modes 1 and 2.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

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

/** Power mode (tab 2): the seek bar shows the router's mode and a release sets the nearest one. */
@RunWith(RobolectricTestRunner.class)
public class Fragment2PowerTest {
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

    /** Opens the screen as tab 2 does and waits for the router's mode. */
    private static Fragment2Power open() throws Exception {
        Fragment2Power power = Robolectric.buildActivity(Fragment2Power.class).setup().get();
        assertTrue(idle(power));
        return power;
    }

    private static boolean idle(Fragment2Power power) throws Exception {
        return StandIns.waitFor(() -> power.findViewById(R.id.power_loading).getVisibility() == View.GONE, 3000);
    }

    private static SeekBar release(Fragment2Power power, int progress) throws Exception {
        SeekBar bar = power.findViewById(R.id.sb_power_mode);
        bar.setProgress(progress);
        // setProgress alone never calls onStopTrackingTouch, so the test calls it to run the
        // screen's release handling.
        power.onStopTrackingTouch(bar);
        assertTrue(idle(power));
        return bar;
    }

    @Test
    public void releasingTheBarSetsTheRoutersPowerMode() throws Exception {
        Fragment2Power power = open();
        assertEquals("the stand-in starts in mode 1", 50, ((SeekBar) power.findViewById(R.id.sb_power_mode)).getProgress());
        // 75 is 25 from both 50 and 100. The bar goes back to 50, the current mode, and no toast
        // appears.
        assertEquals(50, release(power, 75).getProgress());
        assertEquals("the same mode sends nothing", null, ShadowToast.getTextOfLatestToast());

        // 90 is 10 from 100 and 40 from 50, so the bar snaps to 100 and the new mode is saved.
        assertEquals(100, release(power, 90).getProgress());
        assertEquals(power.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());

        Fragment2Power again = open();
        assertEquals("the router keeps mode 2", 100, ((SeekBar) again.findViewById(R.id.sb_power_mode)).getProgress());
        // The change button finishes the screen.
        again.findViewById(R.id.btn_change_power_mode).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void anUnreachableRouterShowsTheErrorAndHidesTheLoading() throws Exception {
        // A short timeout with the router stopped makes the first read fail within idle's 3000
        // wait, so open still returns.
        ApiConfig.timeout = 300;
        standIns.router.stop();
        Fragment2Power power = open();
        assertEquals(power.getString(R.string.error_udp), ShadowToast.getTextOfLatestToast());
        // 90 would snap to 100, but that request fails too, so progress ends at 0.
        assertEquals("a failed change goes back to the router's mode", 0, release(power, 90).getProgress());
    }
}
