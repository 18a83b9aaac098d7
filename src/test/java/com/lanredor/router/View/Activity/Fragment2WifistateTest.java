/*
 * Tests the radio switch on the screen opened from menu row 1 of MainActivity's tab index 1. start
 * builds StandIns and opens MainActivity once. open starts a fresh screen from its menu_list each
 * time. switchRadio taps row 0 and then confirms the ConfirmDialog that the tap raises, so both
 * steps are needed for a switch. The second test moves between the txt_base_band_2g and
 * txt_base_band_5g tabs to show that each band keeps its own radio state.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.Fragment.Fragment1Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Fragment2WifistateTest {
    private StandIns standIns;
    /**
     * Every open() in a test shares this activity, so each new screen starts from the same menu.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        main = Fragment1Test.openTab(1);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /** Waits for the screen's answer and tells whether its radio row reads on. */
    private static boolean radioOn(Activity screen) throws Exception {
        // The loading view must be gone before row 0 is read, or the Item could still hold the
        // screen's first value.
        assertTrue(StandIns.waitFor(() -> screen.findViewById(R.id.wifi_switch_loading).getVisibility() == View.GONE, 3000));
        return ((Item) ((ListView) screen.findViewById(R.id.fragment2_wifistate_list)).getAdapter().getItem(0)).isCheck();
    }

    private static void switchRadio(Activity screen) {
        ((ListView) screen.findViewById(R.id.fragment2_wifistate_list)).performItemClick(null, 0, 0);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm).performClick();
    }

    private Activity open() {
        return Fragment1Test.open(main, (ListView) main.findViewById(R.id.menu_list), 1);
    }

    @Test
    public void theRadioSwitchesOffAtTheRouter() throws Exception {
        Activity screen = open();
        assertTrue(radioOn(screen));
        switchRadio(screen);
        assertFalse(radioOn(screen));
        // A fresh screen confirms that the router kept the radio off.
        assertFalse(radioOn(open()));
    }

    @Test
    public void aDualBandRoutersTabsSwitchEachBandApart() throws Exception {
        Activity screen = open();
        // The band tabs show only for a dual-band router, which this test's router is.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment2_base_tab).getVisibility());
        assertTrue(radioOn(screen));
        screen.findViewById(R.id.txt_base_band_5g).performClick();
        assertTrue(radioOn(screen));
        switchRadio(screen);
        assertFalse(radioOn(screen));
        // After 5g is switched off, 2g must still read on and 5g off again, so switching one band
        // leaves the other alone.
        screen.findViewById(R.id.txt_base_band_2g).performClick();
        assertTrue(radioOn(screen));
        screen.findViewById(R.id.txt_base_band_5g).performClick();
        assertFalse(radioOn(screen));
    }
}
