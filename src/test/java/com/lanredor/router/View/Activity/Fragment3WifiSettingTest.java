/*
 * Tests the Wi-Fi settings screen on a dual-band router from StandIns. open builds it from
 * Fragment3Test.openRow(1) and waits for the SSID to arrive. save types an SSID and password and
 * waits for whatever toast the screen answers with, and band switches tabs and waits for that
 * band's SSID. The first test writes both bands and reopens the screen to read them back; the
 * second checks input limits that are refused before anything is sent.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class Fragment3WifiSettingTest {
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

    private Fragment3WifiSetting open() throws Exception {
        Fragment3WifiSetting wifi = Robolectric.buildActivity(Fragment3WifiSetting.class, Fragment3Test.openRow(1)).setup().get();
        // The SSID field fills only after the router replies, so a non-empty field marks the load
        // as done.
        assertTrue(StandIns.waitFor(() -> ssid(wifi).getText().length() > 0, 3000));
        return wifi;
    }

    private static TextView ssid(Fragment3WifiSetting wifi) {
        return (TextView) wifi.findViewById(R.id.wifi_ssid_input);
    }

    private static void save(Fragment3WifiSetting wifi, String ssid, String password) throws Exception {
        // Clearing old toasts first lets the wait below tell this save's answer from an earlier
        // one.
        ShadowToast.reset();
        ssid(wifi).setText(ssid);
        ((TextView) wifi.findViewById(R.id.wifi_password_input)).setText(password);
        wifi.findViewById(R.id.setting_token_save).performClick();
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
    }

    private static void band(Fragment3WifiSetting wifi, int tab, String expected) throws Exception {
        // Emptying the field first keeps the wait from passing on the previous band's text, for
        // example when both bands hold the same name.
        ssid(wifi).setText("");
        wifi.findViewById(tab).performClick();
        assertTrue(StandIns.waitFor(() -> expected.equals(ssid(wifi).getText().toString()), 3000));
    }

    @Test
    public void bothBandsOfADualBandRouterAreReadAndSaved() throws Exception {
        Fragment3WifiSetting wifi = open();
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.modeLayout).getVisibility());
        assertEquals("Home-2.4G", ssid(wifi).getText().toString());
        save(wifi, "Office", "office-key");
        assertEquals(wifi.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        // Saving on the 2.4G tab left the 5G SSID untouched, so this tab still reads "Home-5G".
        band(wifi, R.id.wifi5, "Home-5G");
        save(wifi, "Office-5G", "office-key5");
        assertEquals(wifi.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());

        Fragment3WifiSetting again = open();
        // A fresh screen reads the 2.4G values saved above, and the tab switches below show that
        // each band kept its own SSID.
        assertEquals("Office", ssid(again).getText().toString());
        assertEquals("office-key", ((TextView) again.findViewById(R.id.wifi_password_input)).getText().toString());
        band(again, R.id.wifi5, "Office-5G");
        band(again, R.id.wifi24, "Office");
    }

    @Test
    public void anSsidOver32BytesOrAShortPasswordIsRefused() throws Exception {
        Fragment3WifiSetting wifi = open();
        // Eleven of these characters take 33 bytes in UTF-8, one over 32, while the 32-letter SSID
        // further down passes that check and fails only on its 7-character password.
        save(wifi, "家家家家家家家家家家家", "12345678");
        assertEquals(wifi.getString(R.string.ssid_over_max), ShadowToast.getTextOfLatestToast());
        save(wifi, "", "12345678");
        assertEquals(wifi.getString(R.string.ssid_empty), ShadowToast.getTextOfLatestToast());
        save(wifi, "abcdefghijklmnopqrstuvwxyz012345", "1234567");
        assertEquals(wifi.getString(R.string.wlan_password_error), ShadowToast.getTextOfLatestToast());
        // None of the refusals showed the loading layout, so each was decided on the device
        // without a request.
        assertEquals(View.GONE, wifi.findViewById(R.id.loadingLayout).getVisibility());
    }
}
