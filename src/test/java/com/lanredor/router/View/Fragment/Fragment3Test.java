/*
 * openTab3 builds the main screen, waits until tab 1's reply has set the router mode, and then
 * taps the label of tab 3. openRow taps one settings row and returns the intent it started, which
 * a test can build into its screen. confirm runs one confirmation flow: tap a row's layout, accept
 * the dialog, check that the layout is disabled, wait for the toast and check that the layout is
 * enabled again.
 */
package com.lanredor.router.View.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.api.ApiConfig;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Activity.Fragment3Lan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tab 3 of the main screen: the settings rows, reboot and factory reset. */
@RunWith(RobolectricTestRunner.class)
public class Fragment3Test {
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

    /** The main screen after tab 1 has read the router's info, switched to tab 3 as a user taps it. */
    public static MainActivity openTab3() throws Exception {
        // The mode is cleared first so that the wait below sees the value set by this screen's
        // load rather than one left over.
        Router.getInstance().setMode(null);
        MainActivity.firmwareChecked = true; // no upgrade prompt among the dialogs
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(StandIns.waitFor(() -> Router.getInstance().getMode() != null, 5000));
        ((View) withText(main.getWindow().getDecorView(), main.getString(R.string.nav_3_txt)).getParent()).performClick();
        // The result is ignored. If the list has not appeared within 2000 ms the method returns
        // anyway, and openRow's findViewById then yields null.
        StandIns.waitFor(() -> main.findViewById(R.id.fragment_setting_listview) != null, 2000);
        return main;
    }

    /** The intent tab 3 starts for a tap on one of its rows. */
    public static Intent openRow(int row) throws Exception {
        MainActivity main = openTab3();
        ListView list = (ListView) main.findViewById(R.id.fragment_setting_listview);
        // Clicks with a null view, using row as both position and id.
        list.performItemClick(null, row, row);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Same search as Fragment1Test.findText, but contentEquals compares the CharSequence directly,
     * without toString.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tab3OpensTheLanPageWithTheRoutersAddresses() throws Exception {
        Fragment3Lan lan = Robolectric.buildActivity(Fragment3Lan.class, openRow(0)).setup().get();
        TextView ip = (TextView) lan.findViewById(R.id.et_setting_fragment_lan_ipaddr_edit);
        assertTrue(StandIns.waitFor(() -> "192.168.1.1".equals(ip.getText().toString()), 3000));
        assertEquals("192.168.1.100", ((TextView) lan.findViewById(R.id.et_setting_fragment_lan_start_ip_edit11)).getText().toString());
    }

    private void confirm(MainActivity main, int layout, int accepted) throws Exception {
        // Cleared so that the wait below can only see a toast produced by this action.
        ShadowToast.reset();
        main.findViewById(layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // The layout is disabled as soon as the dialog is confirmed, before the router replies.
        assertFalse(main.findViewById(layout).isEnabled());
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        assertEquals(main.getString(accepted), ShadowToast.getTextOfLatestToast());
        assertTrue(main.findViewById(layout).isEnabled());
    }

    @Test
    public void rebootAndFactoryResetAreConfirmedThenAcceptedByTheRouter() throws Exception {
        MainActivity main = openTab3();
        // Reboot and then factory reset run on the same screen, each with its own toast check.
        confirm(main, R.id.fragment_setting_linearlayout_reboot, R.string.Prompt_Message_RouterReboot_Accept);
        confirm(main, R.id.fragment_setting_linearlayout_restore, R.string.Prompt_Message_RouterRestore_Accept);
    }

    @Test
    public void aRouterThatDoesNotAnswerReleasesTheButtons() throws Exception {
        MainActivity main = openTab3();
        // The timeout is shortened and the router stopped only after openTab3, so tab 1's load had
        // already set the mode.
        ApiConfig.timeout = 300;
        standIns.router.stop();
        ShadowToast.reset();
        main.findViewById(R.id.fragment_setting_linearlayout_reboot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Any toast counts, since the request fails; within 5000 ms the reboot layout must be
        // enabled again and the disable overlay gone.
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        assertTrue(main.findViewById(R.id.fragment_setting_linearlayout_reboot).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_setting_button_disable).getVisibility());
    }
}
