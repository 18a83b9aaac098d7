/*
 * Exercises Fragment2GuestNet against the router that StandIns sets up in start and stops in stop.
 * open builds the activity and waits until guest_net_loading is gone. submit types both fields,
 * clicks submit and waits again, so each assertion reads the screen after the router has replied.
 * Whether a setting was kept is checked on a newly built activity, so its fields show what was
 * read back rather than what the first screen still holds.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lanredor.router.R;
import com.lanredor.router.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Guest network (tab 2): the row turns the guest Wi-Fi on or off, submit saves it on the router. */
@RunWith(RobolectricTestRunner.class)
public class Fragment2GuestNetTest {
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

    private static Fragment2GuestNet open() throws Exception {
        // Robolectric's setup() runs the activity through create, start, resume and visible, as a
        // launch would.
        Fragment2GuestNet screen = Robolectric.buildActivity(Fragment2GuestNet.class).setup().get();
        assertTrue(idle(screen));
        return screen;
    }

    private static boolean idle(Fragment2GuestNet screen) throws Exception {
        // open and submit both assert this result, so a screen that never settles fails at the
        // step that caused it.
        return StandIns.waitFor(() -> screen.findViewById(R.id.guest_net_loading).getVisibility() == View.GONE, 3000);
    }

    /** Types the SSID and password and submits. */
    private static void submit(Fragment2GuestNet screen, String ssid, String password) throws Exception {
        ((EditText) screen.findViewById(R.id.ssidEdit)).setText(ssid);
        ((EditText) screen.findViewById(R.id.passwordEdit)).setText(password);
        screen.findViewById(R.id.submitButton).performClick();
        assertTrue(idle(screen));
    }

    @Test
    public void turnTheGuestNetworkOnAndOff() throws Exception {
        Fragment2GuestNet screen = open();
        View details = screen.findViewById(R.id.detailLayout);
        // The detail fields stay hidden while the guest network is off, so GONE here is the
        // router's starting state.
        assertEquals("off on the stand-in", View.GONE, details.getVisibility());
        // Clicking row 0 through the shadow acts as a tap: it turns the network on and shows the
        // fields, but nothing is saved until submit.
        shadowOf((ListView) screen.findViewById(R.id.listView4)).performItemClick(0);
        assertEquals(View.VISIBLE, details.getVisibility());
        submit(screen, "Visitors", "guestpass1");
        assertEquals(screen.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());

        // A second screen must show the fields visible and holding the saved SSID and password.
        Fragment2GuestNet again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.detailLayout).getVisibility());
        assertEquals("Visitors", ((EditText) again.findViewById(R.id.ssidEdit)).getText().toString());
        assertEquals("guestpass1", ((EditText) again.findViewById(R.id.passwordEdit)).getText().toString());

        // The fields still hold the values read back above, so this submit passes the input checks
        // and only the switch changes.
        shadowOf((ListView) again.findViewById(R.id.listView4)).performItemClick(0);
        again.findViewById(R.id.submitButton).performClick();
        assertTrue(idle(again));
        // A third screen shows that the off state was saved.
        assertEquals(View.GONE, open().findViewById(R.id.detailLayout).getVisibility());
    }

    @Test
    public void badInputIsRefusedBeforeAnythingIsSent() throws Exception {
        Fragment2GuestNet screen = open();
        shadowOf((ListView) screen.findViewById(R.id.listView4)).performItemClick(0);
        // An empty SSID is caught first, with the input_incomplete toast.
        submit(screen, "", "guestpass1");
        assertEquals(screen.getString(R.string.input_incomplete), ShadowToast.getTextOfLatestToast());
        // The string is 8 + 1 + 8 + 1 + 8 + 1 + 6 ASCII characters, so its length in bytes is 33,
        // and ssid_over_max is expected.
        submit(screen, "Visitors-Visitors-Visitors-Visito", "guestpass1"); // 33 bytes
        assertEquals(screen.getString(R.string.ssid_over_max), ShadowToast.getTextOfLatestToast());
        // "short12" has seven characters, and the screen refuses it with wlan_password_error.
        submit(screen, "Visitors", "short12");
        assertEquals(screen.getString(R.string.wlan_password_error), ShadowToast.getTextOfLatestToast());
        // The row was toggled on above, yet a fresh screen still shows the network off, because
        // each of the three submits was refused on the screen.
        assertEquals("nothing reached the router", View.GONE, open().findViewById(R.id.detailLayout).getVisibility());
    }
}
