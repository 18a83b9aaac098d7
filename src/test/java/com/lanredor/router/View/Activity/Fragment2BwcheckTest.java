/*
 * Tests the bandwidth check screen, opened from position 3 of tab 2's menu list. A click on start
 * disables the button while the check runs. The screen then polls on ticks delivered through its
 * handler, counted in pollCount, and re-enables the button when the measured speeds arrive or when
 * an error toast reports a silent router.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.api.ApiConfig;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Fragment.Fragment1Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fragment2BwcheckTest {
    private StandIns standIns;
    private Fragment2Bwcheck screen;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        MainActivity main = Fragment1Test.openTab(1);
        screen = (Fragment2Bwcheck) Fragment1Test.open(main, (ListView) main.findViewById(R.id.menu_list), 3);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    @Test
    public void aCheckPollsThenShowsTheMeasuredSpeeds() throws Exception {
        screen.startButton.performClick();
        assertFalse(screen.startButton.isEnabled());
        // the router took the check and the timer's first tick came at once
        assertTrue(StandIns.waitFor(() -> screen.pollCount == 1, 3000));
        assertFalse(screen.startButton.isEnabled());
        // the later ticks, every two seconds, hurried on
        for (int tick = 2; tick <= 5; tick++) {
            // Four messages with code 0 take the place of ticks 2 to 5, so the check ends after
            // five polls without waiting eight seconds.
            screen.handler.sendEmptyMessage(0);
        }
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        assertEquals(screen.getString(R.string.tip_check_over), ShadowToast.getTextOfLatestToast());
        // The measured values are shown as 2.0MB/s up and 20.0MB/s down.
        assertEquals("2.0MB/s", ((TextView) screen.findViewById(R.id.upload_speed)).getText().toString());
        assertEquals("20.0MB/s", ((TextView) screen.findViewById(R.id.download_speed)).getText().toString());
        // The button comes back only after the result is shown.
        assertTrue(screen.startButton.isEnabled());
    }

    @Test
    public void aRouterThatDoesNotAnswerLetsTheCheckBeRetried() throws Exception {
        // With a 300 ms timeout and the router stopped, the start request fails quickly and the
        // button returns within the 3000 ms wait.
        ApiConfig.timeout = 300;
        standIns.router.stop();
        screen.startButton.performClick();
        assertFalse(screen.startButton.isEnabled());
        assertTrue(StandIns.waitFor(() -> screen.startButton.isEnabled(), 3000));
        assertEquals(screen.getString(R.string.error_udp), ShadowToast.getTextOfLatestToast());
    }
}
