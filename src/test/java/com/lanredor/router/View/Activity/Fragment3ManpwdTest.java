/*
 * Checks that Fragment3Manpwd, opened with the Intent from Fragment3Test.openRow(3), shows the
 * router's admin password and saves a new one. open waits until pwd_edit holds the expected text,
 * so it both waits for the router and asserts the value. Reopening with the new value proves the
 * router stored it.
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
public class Fragment3ManpwdTest {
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

    private Fragment3Manpwd open(String expected) throws Exception {
        Fragment3Manpwd page = Robolectric.buildActivity(Fragment3Manpwd.class, Fragment3Test.openRow(3)).setup().get();
        // A wrong value keeps the wait false until it times out, so a mismatch fails here.
        assertTrue(StandIns.waitFor(() -> expected.equals(password(page).getText().toString()), 3000));
        return page;
    }

    private static TextView password(Fragment3Manpwd page) {
        return (TextView) page.findViewById(R.id.pwd_edit);
    }

    @Test
    public void theAdminPasswordIsShownAndChanged() throws Exception {
        // "admin" is the password the router reports at first in these tests.
        Fragment3Manpwd page = open("admin");
        password(page).setText("new-admin");
        page.findViewById(R.id.manpwd_save_button).performClick();
        // The success toast is awaited, since it appears only after the router replies.
        assertTrue(StandIns.waitFor(() -> page.getString(R.string.manpwd_success).equals(ShadowToast.getTextOfLatestToast()), 3000));
        open("new-admin");
    }

    @Test
    public void aPasswordUnderEightCharactersIsNotSent() throws Exception {
        Fragment3Manpwd page = open("admin");
        // Seven characters are refused on the screen with wlan_password_error.
        password(page).setText("1234567");
        page.findViewById(R.id.manpwd_save_button).performClick();
        assertEquals(page.getString(R.string.wlan_password_error), ShadowToast.getTextOfLatestToast());
        // manpwd_loading stays GONE after the refusal, so the screen is not left waiting.
        assertEquals(View.GONE, page.findViewById(R.id.manpwd_loading).getVisibility());
    }
}
