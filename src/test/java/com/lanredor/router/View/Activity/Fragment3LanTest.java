/*
 * Tests Fragment3Lan, opened with the Intent that Fragment3Test.openRow(0) builds, against the
 * router set up in start. open waits until the pool's end address has text, a sign that the
 * router's LAN settings have filled the form. type writes straight into the TextViews, and the
 * save button's enabled state is checked after each edit. A valid save goes through a confirm
 * dialog before anything reaches the router.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.View.Fragment.Fragment3Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fragment3LanTest {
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

    private Fragment3Lan open() throws Exception {
        Fragment3Lan lan = Robolectric.buildActivity(Fragment3Lan.class, Fragment3Test.openRow(0)).setup().get();
        // The end address is filled in only from the router's reply, so waiting for any text is
        // enough.
        assertTrue(StandIns.waitFor(() -> text(lan, R.id.et_setting_fragment_lan_end_ip_edit11).length() > 0, 3000));
        return lan;
    }

    private static String text(Fragment3Lan lan, int id) {
        return ((TextView) lan.findViewById(id)).getText().toString();
    }

    private static void type(Fragment3Lan lan, int id, String text) {
        ((TextView) lan.findViewById(id)).setText(text);
    }

    @Test
    public void aNewLanAddressTakesThePoolAlongAndIsSavedAfterConfirming() throws Exception {
        Fragment3Lan lan = open();
        type(lan, R.id.et_setting_fragment_lan_ipaddr_edit, "10.0.0.1");
        assertEquals("10.0.0.100", text(lan, R.id.et_setting_fragment_lan_start_ip_edit11));
        assertEquals("10.0.0.200", text(lan, R.id.et_setting_fragment_lan_end_ip_edit11));
        lan.findViewById(R.id.lan_save_button).performClick();
        // Saving only shows a dialog. The change is sent once dialog_confirm is pressed, and the
        // toast is awaited because the reply comes later.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(StandIns.waitFor(() -> lan.getString(R.string.setting_success).equals(ShadowToast.getTextOfLatestToast()), 3000));

        // A fresh screen shows that both the address and the moved pool were kept.
        Fragment3Lan again = open();
        assertEquals("10.0.0.1", text(again, R.id.et_setting_fragment_lan_ipaddr_edit));
        assertEquals("10.0.0.100", text(again, R.id.et_setting_fragment_lan_start_ip_edit11));
    }

    @Test
    public void badAddressesAndMasksAreStoppedBeforeTheRouter() throws Exception {
        Fragment3Lan lan = open();
        View save = lan.findViewById(R.id.lan_save_button);
        // An address ending in .255 disables save as soon as it is typed, before any click.
        type(lan, R.id.et_setting_fragment_lan_ipaddr_edit, "192.168.1.255");
        assertFalse(save.isEnabled());
        type(lan, R.id.et_setting_fragment_lan_ipaddr_edit, "192.168.1.1");
        type(lan, R.id.et_setting_fragment_lan_end_ip_edit11, "192.168.1.0");
        assertFalse(save.isEnabled());
        type(lan, R.id.et_setting_fragment_lan_end_ip_edit11, "192.168.1.200");
        assertTrue(save.isEnabled());

        // The latest dialog is kept so the test can show that a bad mask raises no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        type(lan, R.id.et_setting_fragment_lan_mask_edit, "255.0.255.0");
        save.performClick();
        assertEquals(lan.getString(R.string.lan_mask_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // turning the DHCP server off hides the pool, which then isn't checked
        ListView toggle = (ListView) lan.findViewById(R.id.listView7);
        // Row 0 of listView7 toggles the DHCP server, and a plain item click does it.
        toggle.performItemClick(null, 0, 0);
        assertEquals(View.GONE, lan.findViewById(R.id.ll_setting_fragment_lan_connection7).getVisibility());
        // With the pool hidden, even "x" as the end address leaves save enabled.
        type(lan, R.id.et_setting_fragment_lan_end_ip_edit11, "x");
        assertTrue(save.isEnabled());
        // on again, the short pool address is caught at the confirm, which frees the screen
        type(lan, R.id.et_setting_fragment_lan_mask_edit, "255.255.255.0");
        // Turning DHCP back on shows the pool again, still holding x, and save is clicked anyway.
        toggle.performItemClick(null, 0, 0);
        save.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(lan.getString(R.string.input_incomplete), ShadowToast.getTextOfLatestToast());
        // Both checks together show that the refusal leaves neither the dialog nor the loading
        // view in the way.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, lan.findViewById(R.id.lan_loading).getVisibility());

        // openRow is called while the router is still chosen. Only then is the MAC set to null for
        // the screen built next.
        Intent row = Fragment3Test.openRow(0);
        Router.getInstance().setMac(null);
        Fragment3Lan unknown = Robolectric.buildActivity(Fragment3Lan.class, row).setup().get();
        assertEquals("no router, nothing to wait for", View.GONE, unknown.findViewById(R.id.lan_loading).getVisibility());
    }
}
