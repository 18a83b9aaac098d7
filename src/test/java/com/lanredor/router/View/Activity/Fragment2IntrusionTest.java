/*
 * Toggles Fragment2Intrusion's defence by tapping its status image and checks the result on the
 * open screen and on newly built ones. open waits for intrusion_loading to hide. statusOf waits
 * for statusText to match a string resource, so each step waits for the reply rather than a fixed
 * delay.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Attack defence (tab 2): the status image turns the router's defence on and off. */
@RunWith(RobolectricTestRunner.class)
public class Fragment2IntrusionTest {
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

    /** Opens the screen as tab 2 does and waits for the router's switch. */
    private static Fragment2Intrusion open() throws Exception {
        Fragment2Intrusion screen = Robolectric.buildActivity(Fragment2Intrusion.class).setup().get();
        // The result of the wait is asserted, so a screen that never finishes loading fails inside
        // open.
        assertTrue(StandIns.waitFor(() -> screen.findViewById(R.id.intrusion_loading).getVisibility() == View.GONE, 3000));
        return screen;
    }

    private static void statusOf(Fragment2Intrusion screen, int shown) throws Exception {
        TextView status = screen.findViewById(R.id.statusText);
        String expected = screen.getString(shown);
        // The expected text is also the failure message, so a timeout names the state that never
        // appeared.
        assertTrue(expected, StandIns.waitFor(() -> status.getText().toString().equals(expected), 3000));
    }

    @Test
    public void turnTheDefenceOnAndOff() throws Exception {
        Fragment2Intrusion screen = open();
        // Off is the state the router reports at first. The tap flips it, and the toast confirms
        // the save.
        statusOf(screen, R.string.intrusion_off);
        screen.findViewById(R.id.statusImage).performClick();
        statusOf(screen, R.string.intrusion_on);
        assertEquals(screen.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());

        // A second screen must read on, which proves the router kept the change. Switching it off
        // there is then checked on a third screen.
        Fragment2Intrusion again = open();
        statusOf(again, R.string.intrusion_on);
        again.findViewById(R.id.statusImage).performClick();
        statusOf(again, R.string.intrusion_off);
        statusOf(open(), R.string.intrusion_off);
    }
}
