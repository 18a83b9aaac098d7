/*
 * Tests the password change and feedback screens for an account logged in through
 * Fragment4Test.logIn. changePassword fills the three fields, submits them and returns whatever
 * toast appears, which the tests compare with the screen's string resources. These cases show
 * which inputs are refused and that a failed request leaves the form usable. The feedback tests
 * check that a sent message reaches the cloud with the account, router MAC, contact and text, and
 * that empty fields stop it.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.View.Fragment.Fragment4Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account's password change and feedback, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Fragment4AccountTest {
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        Fragment4Test.logIn(standIns, Fragment4Test.ACCOUNT);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Fills the password form and submits it; the toast it leaves. */
    private static String changePassword(Activity screen, String old, String fresh, String again) throws Exception {
        // Clearing toasts first lets the wait end only on this submission's toast; if none comes
        // within 3000 ms the method returns null.
        ShadowToast.reset();
        type(screen, R.id.old_password, old);
        type(screen, R.id.new_password, fresh);
        type(screen, R.id.confirm_password, again);
        screen.findViewById(R.id.submit).performClick();
        StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aChangedPasswordKeepsTheSessionWorking() throws Exception {
        Activity screen = Robolectric.buildActivity(Fragment4SetPassword.class).setup().get();
        // "secret1" is accepted as the old password here, and "secret22" passes every format check
        // with its eight characters.
        assertEquals(screen.getString(R.string.change_password_success), changePassword(screen, "secret1", "secret22", "secret22"));
        assertTrue(screen.isFinishing());
        // a later request of the session is still the account's
        Fragment4Test.bindRouter();
    }

    @Test
    public void passwordRulesComeBeforeTheRequest() throws Exception {
        Activity screen = Robolectric.buildActivity(Fragment4SetPassword.class).setup().get();
        // An empty new password is answered with old_password_null.
        assertEquals(screen.getString(R.string.old_password_null), changePassword(screen, "secret1", "", "secret22"));
        // "abc" as the confirmation and a 16-character new password both fail the format check,
        // while the 8-character "secret22" passed it above.
        assertEquals(screen.getString(R.string.password_incorrect_format), changePassword(screen, "secret1", "secret22", "abc"));
        assertEquals(screen.getString(R.string.password_incorrect_format), changePassword(screen, "secret1", "0123456789abcdef", "secret22"));
        assertEquals(screen.getString(R.string.error_two_password), changePassword(screen, "secret1", "secret22", "secret33"));
        // With every format check met, only the wrong old password is left to be refused.
        assertEquals(screen.getString(R.string.old_password_error), changePassword(screen, "wrong1", "secret22", "secret22"));
        // With the cloud stopped the request fails, and the submit button must be enabled again
        // afterwards.
        standIns.cloud.stop();
        changePassword(screen, "secret1", "secret22", "secret22");
        assertTrue("a failed request can be sent again", screen.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void feedbackReachesTheCloudWithItsContact() throws Exception {
        Activity screen = Robolectric.buildActivity(Fragment4FeedbackActivity.class).setup().get();
        type(screen, R.id.feed_back_content_edit, "slow at night");
        type(screen, R.id.feed_back_contact_edit, "13800000000");
        screen.findViewById(com.example.administrator.ui_sdk.R.id.base_top_text1).performClick();
        assertTrue(StandIns.waitFor(() -> screen.getString(R.string.feedback_Success).equals(ShadowToast.getTextOfLatestToast()), 3000));
        // The cloud's first feedback entry holds the account, the router's MAC, the contact and
        // the text, in that order.
        assertArrayEquals(new String[]{Fragment4Test.ACCOUNT, StandIns.MAC, "13800000000", "slow at night"}, standIns.cloud.feedback().get(0));
    }

    @Test
    public void feedbackNeedsTextAndAContact() {
        Activity screen = Robolectric.buildActivity(Fragment4FeedbackActivity.class).setup().get();
        // The checks run at the tap itself, so the toast is read straight after each click without
        // a wait.
        screen.findViewById(com.example.administrator.ui_sdk.R.id.base_top_text1).performClick();
        assertEquals(screen.getString(R.string.please_input_feedback_information), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.feed_back_content_edit, "slow at night");
        screen.findViewById(com.example.administrator.ui_sdk.R.id.base_top_text1).performClick();
        assertEquals(screen.getString(R.string.please_input_contact), ShadowToast.getTextOfLatestToast());
        // Neither refused attempt left an entry in the cloud.
        assertTrue(standIns.cloud.feedback().isEmpty());
    }
}
