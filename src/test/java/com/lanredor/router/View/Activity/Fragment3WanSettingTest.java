/*
 * Tests the WAN settings list and the SetNetWork page each of its rows opens, against the router
 * from StandIns. start opens the list and waits for its loading layout to hide. page taps a row,
 * checks the Intent extras the list attaches and builds SetNetWork from that Intent. save submits
 * the page and then pauses and resumes the list. The main test chains three saves, so each page
 * call's expected mode is the one the previous save left on the router.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The WAN list and the page it opens (SetNetWork) for PPPoE, DHCP and a static address. */
@RunWith(RobolectricTestRunner.class)
public class Fragment3WanSettingTest {
    private StandIns standIns;
    /**
     * Kept so save can pause and resume the list screen between pages.
     */
    private ActivityController<Fragment3WanSetting> controller;
    private Fragment3WanSetting wan;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        controller = Robolectric.buildActivity(Fragment3WanSetting.class, Fragment3Test.openRow(2)).setup();
        wan = controller.get();
        assertTrue(StandIns.waitFor(() -> wan.findViewById(R.id.loadingLayout2).getVisibility() == View.GONE, 3000));
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /** Taps a row of the WAN list; the page opened for it, which is told the router's mode. */
    private SetNetWork page(int row, int type, String mode) {
        ListView list = (ListView) wan.findViewById(R.id.list8);
        // The "data" extra must equal the expected value and "FLAG" must carry the router's
        // current mode, so a list that had not reloaded after a save would fail here.
        list.performItemClick(null, row, row);
        Intent intent = shadowOf(wan).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("data", 0));
        assertEquals(mode, intent.getStringExtra("FLAG"));
        return Robolectric.buildActivity(SetNetWork.class, intent).setup().get();
    }

    private static void type(SetNetWork page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Saves, and comes back to the WAN list, which reads the router again. */
    private void save(SetNetWork page) throws Exception {
        page.findViewById(R.id.set_valid_net_work_save_button).performClick();
        // The page finishes only once the save is done, and the OPERATE_SUCCESS toast then
        // confirms it.
        assertTrue(StandIns.waitFor(page::isFinishing, 3000));
        assertEquals(page.getString(R.string.OPERATE_SUCCESS), ShadowToast.getTextOfLatestToast());
        // The next page call's FLAG check depends on the mode the list reads after this resume.
        controller.pause().resume();
        StandIns.waitFor(() -> wan.findViewById(R.id.loadingLayout2).getVisibility() == View.GONE, 3000);
    }

    @Test
    public void theRouterIsSetToPppoeThenAStaticAddressThenDhcp() throws Exception {
        SetNetWork pppoe = page(2, 16, "dhcp");
        // On this page the IP field takes the PPPoE account and the mask field takes its password.
        type(pppoe, R.id.set_valid_net_work_ip_input, "account");
        type(pppoe, R.id.set_valid_net_work_mask_input, "secret");
        save(pppoe);

        // The mode is now "pppoe", proving the first save reached the router before the list
        // reloaded.
        SetNetWork fixed = page(6, 15, "pppoe");
        View button = fixed.findViewById(R.id.set_valid_net_work_save_button);
        type(fixed, R.id.set_valid_net_work_ip_input, "203.0.113.7");
        type(fixed, R.id.set_valid_net_work_mask_input, "255.255.255.0");
        type(fixed, R.id.set_valid_net_work_gateway_input, "203.0.113.1");
        type(fixed, R.id.set_valid_net_work_dns_input, "203.0.113.2");
        // With four of the five address fields filled the save button stays disabled; it turns on
        // only once the second DNS is typed.
        assertFalse(button.isEnabled());
        type(fixed, R.id.set_valid_net_work_dns2_input, "203.0.113.3");
        assertTrue(button.isEnabled());
        save(fixed);

        SetNetWork dhcp = page(4, 71, "static");
        // This page needs no input, so its save button is enabled as soon as it opens.
        assertTrue(dhcp.findViewById(R.id.set_valid_net_work_save_button).isEnabled());
        save(dhcp);
        // Reopening the same row reports "dhcp", the mode the last save left.
        page(4, 71, "dhcp");
    }

    @Test
    public void aPppoePageWithoutAnAccountSendsNothing() throws Exception {
        SetNetWork pppoe = page(2, 16, "dhcp");
        type(pppoe, R.id.set_valid_net_work_mask_input, "secret");
        pppoe.findViewById(R.id.set_valid_net_work_save_button).performClick();
        // With the account empty the page toasts VALIDATE_INFO_NOT_NULL and its loading layout
        // stays hidden, which is how the test sees that no request went out.
        assertEquals(pppoe.getString(R.string.VALIDATE_INFO_NOT_NULL), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pppoe.findViewById(R.id.set_valid_net_work_loading_layout).getVisibility());
    }
}
