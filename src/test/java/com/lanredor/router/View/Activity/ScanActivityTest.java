/*
 * Tests ScanActivity, which searches for a router and then logs into it with its admin password.
 * scan builds the screen and taps its action button once to search. enter taps the same button
 * again to connect and confirms the dialog it shows, so the button's role depends on whether a
 * router was found. Router is cleared before each test, so the MAC, IP and password the assertions
 * read are the ones the search set.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private StandIns standIns;
    private ScanActivity scan;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        // Clears the Router singleton so that a value left by an earlier test cannot pass for one
        // the search found.
        Router.setRouter(null);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    private String text(int id) {
        return ((TextView) scan.findViewById(id)).getText().toString();
    }

    /** Opens the scan screen and taps its button: the search. */
    private void scan() throws Exception {
        scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.scan_action_button).performClick();
        // Allows up to 5000 ms for the loading view to hide after the search; otherwise the
        // assertion fails.
        assertTrue(StandIns.waitFor(() -> !scan.findViewById(R.id.scan_loading).isShown(), 5000));
    }

    /** Taps the button again (connect) and confirms its dialog with the typed password(s). */
    private Dialog enter(String password, String repeated) throws Exception {
        scan.findViewById(R.id.scan_action_button).performClick();
        // The latest dialog is the one this tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(password);
        // A null repeat means the dialog asks only for the existing password; the confirm field is
        // filled only when a new password is being set.
        if (repeated != null) {
            ((EditText) dialog.findViewById(R.id.dialog_confirm_input)).setText(repeated);
        }
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Returned so that the caller can tell, by identity, whether a later dialog has replaced
        // it.
        return dialog;
    }

    private void assertOpensTheMainScreen() {
        assertEquals(MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aFoundRouterOpensTheMainScreenWithItsAdminPassword() throws Exception {
        scan();
        assertEquals(StandIns.MAC, text(R.id.macTextView));
        assertEquals(scan.getString(R.string.scan_connect), text(R.id.scan_action_button));
        // The search fills the Router singleton with the router's MAC and the IP 127.0.0.1.
        assertEquals(StandIns.MAC, Router.getInstance().getMac());
        assertEquals("127.0.0.1", Router.getInstance().getIP());

        enter("wrong", null);
        assertEquals(scan.getString(R.string.password_is_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong password starts no activity, so no intent is queued.
        assertNull(shadowOf(scan).getNextStartedActivity());
        enter("admin", null);
        assertOpensTheMainScreen();
    }

    @Test
    public void aRouterWithoutAPasswordGetsOneBeforeTheMainScreen() throws Exception {
        standIns.chooseRouter();
        final int[] cleared = {-1};
        // Clears the router's admin password through the SDK first. cleared starts at -1 and
        // becomes 0 on success or the error type on failure, and the wait requires 0 within 3000
        // ms.
        BlinkRouterSDK.RouterSetManPwd(StandIns.MAC, "", new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { cleared[0] = 0; }
            public void didBlinkCallFailure(int errtype) { cleared[0] = errtype; }
        });
        assertTrue(StandIns.waitFor(() -> cleared[0] == 0, 3000));
        scan();
        // The search reads the now-empty password, so the connect dialog asks for a new password
        // and its repeat.
        assertEquals("", Router.getInstance().getPwd());

        enter("newpass1", "newpass2");
        assertEquals(scan.getString(R.string.the_passwords_entered_are_not_the_same), ShadowToast.getTextOfLatestToast());
        // "short" has five characters and is refused as too short.
        enter("short", "short");
        assertEquals(scan.getString(R.string.password_too_short), ShadowToast.getTextOfLatestToast());
        // the field drops a character outside the allowed ones (a space)
        final Dialog typed = enter("newpass1", "new pass1");
        // The success dialog is detected by waiting, up to 5000 ms, until the latest dialog is no
        // longer the one just confirmed.
        assertTrue(StandIns.waitFor(() -> ShadowDialog.getLatestDialog() != typed, 5000));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(scan.getString(R.string.successfully_set_password), ((TextView) done.findViewById(R.id.dialog_title)).getText().toString());
        // Choosing the router again before reading its password checks the value the router holds
        // rather than the typed text.
        standIns.chooseRouter();
        assertEquals("the router keeps it", "newpass1", Router.getInstance().getPwd());
        done.findViewById(R.id.dialog_confirm).performClick();
        assertOpensTheMainScreen();
    }

    @Test
    public void withNoRouterAnsweringTheScreenReportsItAndOffersTheSearchAgain() throws Exception {
        // Shortens the SDK timeout to 300 ms so that the failed search ends well inside scan's
        // 5000 ms wait.
        ApiConfig.timeout = 300;
        standIns.router.stop();
        scan();
        assertEquals(scan.getString(R.string.error_udp), ShadowToast.getTextOfLatestToast());
        // After the failure the MAC stays empty and the button returns to scan_start, so the next
        // tap searches again.
        assertEquals("", text(R.id.macTextView));
        assertEquals(scan.getString(R.string.scan_start), text(R.id.scan_action_button));

        scan.findViewById(R.id.loginTextView).performClick();
        Intent login = shadowOf(scan).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // The login link passes 64, the same value LoginTest uses for a login coming from the
        // scan.
        assertEquals(64, login.getIntExtra("data", 0));

        // Both key-down and key-up are sent for back. The screen then asks in a dialog instead of
        // finishing, and only confirming that dialog finishes it.
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        scan.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse("back asks first", scan.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(scan.isFinishing());
    }
}
