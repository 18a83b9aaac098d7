/*
 * Tests MainActivity with a router chosen through StandIns and a logged-in user set before each
 * test. The static firmwareChecked flag is cleared so each test can wait for its own firmware
 * check to end. The first test reads the location into Router, confirms the upgrade offer and
 * leaves through the back-key dialog. The second upgrades the router first, so no dialog appears,
 * and checks that a login state of "2" drops the push alias. The third taps each tab in turn.
 */
package com.lanredor.router.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.View.Activity.Fragment3Upgrade;
import com.lanredor.router.umeng.message.MyApplication;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        // The flag is static, so a true value left by an earlier test would let the waits below
        // return before this test's check has run.
        MainActivity.firmwareChecked = false;
        User user = new User();
        user.setID("a@example.org");
        // "1" marks the user as logged in here. The second test sets "2" for a logged-out user.
        user.setLoginState("1");
        User.setUser(user);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /**
     * Reads the message of any dialog built from the app's dialog layout, such as the upgrade and
     * exit prompts.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void theMainScreenLocatesTheRouterOffersNewFirmwareAndExitsOnBack() throws Exception {
        // The location client's static coordinates are set here, and the screen must copy exactly
        // these values into Router.
        AMapLocationClient.latitude = 31.23;
        AMapLocationClient.longitude = 121.47;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls the static flag for up to 5000 ms before the upgrade dialog is read.
        assertTrue(StandIns.waitFor(() -> MainActivity.firmwareChecked, 5000));
        assertEquals(31.23, Router.getInstance().getLatitude(), 1e-9);
        assertEquals(121.47, Router.getInstance().getLongitude(), 1e-9);

        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_is_found_update), message(upgrade));
        // Only back is handled: onKeyDown returns false for volume up, leaving that key to the
        // system.
        assertFalse("other keys than back pass", main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back opens a further dialog on top of the upgrade offer. Cancelling it must leave the
        // screen running, so the upgrade dialog can still be confirmed.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        upgrade.findViewById(R.id.dialog_confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Fragment3Upgrade.class.getName(), next.getComponent().getClassName());
        // The upgrade screen is started with an int extra "data" of 70. The default of 0 would
        // show here if the extra were missing.
        assertEquals(70, next.getIntExtra("data", 0));

        // Once the upgrade screen has been started, back shows the logout prompt, and confirming
        // it finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_sure_logout), message(exit));
        exit.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void currentFirmwareAsksNothingAndALoggedOutUserLosesTheAlias() throws Exception {
        // Starts at -1 so neither outcome is assumed. Success writes 0 and failure writes the
        // error type, and only 0 ends the wait. The array lets the anonymous callback write to a
        // local.
        final int[] upgraded = {-1};
        BlinkRouterSDK.RouterUpgrade(StandIns.MAC, new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { upgraded[0] = 0; }
            public void didBlinkCallFailure(int errtype) { upgraded[0] = errtype; }
        });
        assertTrue(StandIns.waitFor(() -> upgraded[0] == 0, 3000));
        // The alias is added before the screen starts, so its removal for state "2" can be seen
        // through PushAgent.
        MyApplication.addAlias("a@example.org");
        User.getInstance().setLoginState("2");

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(StandIns.waitFor(() -> MainActivity.firmwareChecked, 5000));
        // With the router already upgraded, the check ends without any dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PushAgent.getInstance(app).getAliases().isEmpty());
    }

    @Test
    public void eachTabTapSelectsItsTab() throws Exception {
        MainActivity.firmwareChecked = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView first = null;
        // Tabs 2, 3 and 4 are tapped, then tab 1. The loop therefore ends on the first tab, where
        // the tip view is expected to be visible again.
        for (int name : new int[]{R.string.nav_2_txt, R.string.nav_3_txt, R.string.nav_4_txt, R.string.nav_1_txt}) {
            ArrayList<View> found = new ArrayList<View>();
            main.getWindow().getDecorView().findViewsWithText(found, app.getString(name), View.FIND_VIEWS_WITH_TEXT);
            TextView tab = (TextView) found.get(found.size() - 1); // the tab bar comes last
            ((View) tab.getParent()).performClick();
            assertEquals(app.getColor(R.color.nav_sel_color), tab.getCurrentTextColor());
            // Keeps the first label tapped (tab 2), which must turn back to the unselected colour
            // once later tabs are picked.
            first = first == null ? tab : first;
        }
        assertEquals(app.getColor(R.color.nav_unsel_color), first.getCurrentTextColor());
        assertEquals("back on tab 1", View.VISIBLE, MainActivity.tipView.getVisibility());
    }
}
