/*
 * Walks from Fragment2WispSettings' list of upstream networks into WispWLAN, submits each of its
 * three pages, then reads the router's WAN settings back through BlinkRouterSDK to check what was
 * saved. choose builds the settings screen, expands row 0, waits for the two networks, taps one
 * and builds WispWLAN from the Intent that tap started, so WispWLAN gets exactly what the tap
 * passed. closes waits for WispWLAN to finish, which marks a successful submit. wan asks the
 * router directly, so the check doesn't rely on any screen.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterGetWanCfgRsp;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Wireless relay (tab 2): the router's site survey lists the upstream networks, and WispWLAN's
 * DHCP, PPPoE and static pages set the relay's WAN mode.
 */
@RunWith(RobolectricTestRunner.class)
public class Fragment2WispSettingsTest {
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

    /** Expands the relay row, taps the network at row and opens the screen the tap starts. */
    private static WispWLAN choose(int row) throws Exception {
        Fragment2WispSettings settings = Robolectric.buildActivity(Fragment2WispSettings.class).setup().get();
        ListView networks = settings.findViewById(R.id.lv_wispsettings_repeaters);
        shadowOf((ListView) settings.findViewById(R.id.lv_wispsettings_main)).performItemClick(0);
        // networks has no adapter until the survey reply arrives, so the null check comes before
        // getCount.
        assertTrue("the router's two networks", StandIns.waitFor(
                () -> networks.getAdapter() != null && networks.getAdapter().getCount() == 2, 3000));
        shadowOf(networks).performItemClick(row);
        // getNextStartedActivity returns the Intent the tap started without launching it. The
        // class check stops a wrong target from being built below.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WispWLAN.class.getName(), next.getComponent().getClassName());
        // WispWLAN is built from that Intent, so its title and hidden rows come from the network
        // that was tapped.
        return Robolectric.buildActivity(WispWLAN.class, next).setup().get();
    }

    private static void type(WispWLAN relay, int id, String text) {
        ((EditText) relay.findViewById(id)).setText(text);
    }

    private static boolean closes(WispWLAN relay) throws Exception {
        // A successful submit finishes the screen. A refused one leaves it open, so this returns
        // false after the wait.
        return StandIns.waitFor(relay::isFinishing, 3000);
    }

    /** The router's WAN settings, as the WAN screen reads them. */
    private static RouterGetWanCfgRsp wan() throws Exception {
        // A one-element array lets the anonymous callback pass its result out, since it can only
        // capture final locals.
        final MainObject[] reply = new MainObject[1];
        BlinkRouterSDK.RouterGetWanCfg(StandIns.MAC, new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { reply[0] = result; }
            // A failure leaves reply[0] null, so the wait below fails the test.
            public void didBlinkCallFailure(int errtype) { }
        });
        assertTrue(StandIns.waitFor(() -> reply[0] != null, 3000));
        // The cast expects the success reply to RouterGetWanCfg to be a RouterGetWanCfgRsp.
        return (RouterGetWanCfgRsp) reply[0];
    }

    @Test
    public void relayThroughTheChosenNetworkByDhcp() throws Exception {
        WispWLAN relay = choose(0);
        assertEquals("Neighbour", ((TextView) relay.findViewById(R.id.base_top_title)).getText().toString());
        // The seven-character password is refused with tip_not_less_than_eight, and the screen
        // stays open.
        type(relay, R.id.pwd, "abcdefg");
        relay.findViewById(R.id.button).performClick();
        assertEquals(relay.getString(R.string.tip_not_less_than_eight), ShadowToast.getTextOfLatestToast());
        assertFalse(relay.isFinishing());

        // With a valid password, the default page's submit closes the screen, and the WAN mode
        // reads dhcp.
        type(relay, R.id.pwd, "upstream-pass");
        relay.findViewById(R.id.button).performClick();
        assertTrue(closes(relay));
        assertEquals(relay.getString(R.string.Configuration_successful), ShadowToast.getTextOfLatestToast());
        assertEquals("dhcp", wan().getWanmode());
    }

    @Test
    public void relayWithAPppoeAccount() throws Exception {
        WispWLAN relay = choose(0);
        // The PPPoE tab switches the page. Its wireless password field is separate from the DHCP
        // page's pwd.
        relay.findViewById(R.id.wisp_wlan_tab_pppoe).performClick();
        type(relay, R.id.fragment_connect_7_edittext_password, "upstream-pass");
        // The account and PPPoE password are still empty, so the submit is refused with
        // Prompt_Message_InputIncorrect.
        relay.findViewById(R.id.fragment_connect_7_textview_submit).performClick();
        assertEquals(relay.getString(R.string.Prompt_Message_InputIncorrect), ShadowToast.getTextOfLatestToast());

        type(relay, R.id.fragment_connect_7_edittext_account, "isp-user");
        type(relay, R.id.fragment_connect_7_edittext_ppppassword, "isp-pass");
        relay.findViewById(R.id.fragment_connect_7_textview_submit).performClick();
        assertTrue(closes(relay));
        // The account and password typed above must come back from the router unchanged.
        RouterGetWanCfgRsp wan = wan();
        assertEquals("pppoe", wan.getWanmode());
        assertEquals("isp-user", wan.getPppoename());
        assertEquals("isp-pass", wan.getPppoepsw());
    }

    @Test
    public void relayWithStaticAddressesOnceEveryFieldIsValid() throws Exception {
        WispWLAN relay = choose(0);
        // Each field is typed one at a time, so the submit button's state can be checked after
        // each change.
        relay.findViewById(R.id.wisp_wlan_tab_static).performClick();
        View submit = relay.findViewById(R.id.router_static_submit);
        type(relay, R.id.router_static_password, "upstream-pass");
        type(relay, R.id.router_static_ipedit, "10.0.0.0");
        type(relay, R.id.router_static_maskedit, "255.255.255.0");
        type(relay, R.id.router_static_gatewayedit, "10.0.0.1");
        type(relay, R.id.router_static_dns1edit, "10.0.0.1");
        // 8.8.8 has only three parts, so the button stays disabled.
        type(relay, R.id.router_static_dns2edit, "8.8.8");
        assertFalse(submit.isEnabled());
        type(relay, R.id.router_static_dns2edit, "8.8.8.8");
        assertFalse("a network address is no host's", submit.isEnabled());
        type(relay, R.id.router_static_ipedit, "10.0.0.20");
        assertTrue(submit.isEnabled());

        submit.performClick();
        assertTrue(closes(relay));
        RouterGetWanCfgRsp wan = wan();
        assertEquals("static", wan.getWanmode());
        // The saved WAN address and second DNS are the ones typed, read back from the router.
        assertEquals("10.0.0.20", wan.getWanip());
        assertEquals("8.8.8.8", wan.getDns2());
    }

    @Test
    public void eachRowSetsUpItsOwnNetwork() throws Exception {
        // Row 1 is the second network in the survey, titled Cafe, which has no password.
        WispWLAN relay = choose(1);
        assertEquals("Cafe", ((TextView) relay.findViewById(R.id.base_top_title)).getText().toString());
        assertEquals("an open network's password rows are hidden", View.GONE, relay.findViewById(R.id.pwd_ll).getVisibility());
        assertEquals(View.GONE, relay.findViewById(R.id.fragment_connect_7_linearlayout_password).getVisibility());

        // and no page asks for the hidden password
        relay.findViewById(R.id.button).performClick();
        assertTrue(closes(relay));
        // A successful submit finishes WispWLAN, so each page needs a fresh choose.
        relay = choose(1);
        relay.findViewById(R.id.wisp_wlan_tab_pppoe).performClick();
        type(relay, R.id.fragment_connect_7_edittext_account, "isp-user");
        type(relay, R.id.fragment_connect_7_edittext_ppppassword, "isp-pass");
        relay.findViewById(R.id.fragment_connect_7_textview_submit).performClick();
        assertTrue(closes(relay));
        relay = choose(1);
        relay.findViewById(R.id.wisp_wlan_tab_static).performClick();
        // No router_static_password is typed here, and the submit must still go through.
        type(relay, R.id.router_static_ipedit, "10.0.0.20");
        type(relay, R.id.router_static_maskedit, "255.255.255.0");
        type(relay, R.id.router_static_gatewayedit, "10.0.0.1");
        type(relay, R.id.router_static_dns1edit, "10.0.0.1");
        type(relay, R.id.router_static_dns2edit, "8.8.8.8");
        relay.findViewById(R.id.router_static_submit).performClick();
        assertTrue(closes(relay));
        // Only the last of the three saves remains, so the mode reads static.
        assertEquals("static", wan().getWanmode());
    }
}
