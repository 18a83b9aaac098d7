/*
 * Drives the firmware upgrade screen against the router from StandIns. open builds the screen from
 * the row Fragment3Test.openRow(4) hands it and waits until the current version it reads matches.
 * The test starts an upgrade and checks that back is held off while the progress bar runs. It then
 * finishes the bar by feeding its handler and reopens the screen to see the router report the
 * newer version.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.View.Fragment.Fragment3Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fragment3UpgradeTest {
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

    private Fragment3Upgrade open(String current) throws Exception {
        Fragment3Upgrade page = Robolectric.buildActivity(Fragment3Upgrade.class, Fragment3Test.openRow(4)).setup().get();
        // The version arrives from the router after setup returns, so the text is polled for up to
        // 3000 ms instead of being read at once.
        assertTrue(StandIns.waitFor(() -> current.equals(text(page, R.id.current_version)), 3000));
        return page;
    }

    private static String text(Fragment3Upgrade page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Presses back; whether the screen closes. */
    private static boolean back(Fragment3Upgrade page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return page.isFinishing();
    }

    @Test
    public void theUpgradeRunsWithItsProgressBarAndTheRouterGetsTheLatestVersion() throws Exception {
        Fragment3Upgrade page = open("1.0.0");
        assertEquals("1.0.1", text(page, R.id.last_version));
        page.findViewById(R.id.upgrade).performClick();
        assertTrue(StandIns.waitFor(() -> page.getString(R.string.upgrade_started).equals(ShadowToast.getTextOfLatestToast()), 3000));
        View progress = page.findViewById(R.id.ll_main_progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // While the bar is visible, back must not close the screen; the same call after the bar is
        // gone must close it, so the two results pin down when leaving is allowed.
        assertFalse(back(page));

        // 120 empty messages are enough ticks for the bar to reach its end and hide, as the GONE
        // check below demands.
        for (int step = 0; step < 120; step++) {
            page.progressHandler.sendEmptyMessage(0);
        }
        // The condition is never true and the result is ignored, so this call is kept only for its
        // wait before the bar's visibility is read.
        StandIns.waitFor(() -> false, 0);
        assertEquals(View.GONE, progress.getVisibility());
        assertTrue(back(page));

        // A second open that waits for "1.0.1" as the current version shows the router took the
        // upgrade.
        open("1.0.1");
    }
}
