/*
 * Exercises the Register form in its two modes, opened with extra 53 to register or 52 to reset a
 * password, against the StandIns cloud. The helpers type into fields and tap buttons, and each tap
 * waits until the loading layout is hidden. getCode taps the code button and then asks the cloud
 * for the code it recorded for the account. Each test ends by logging in directly through
 * BlinkRouterSDK to confirm which password the cloud now accepts.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.MemberLoginRsp;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIns standIns;
    /**
     * Set by open and read by every other helper, so open must run first in each test.
     */
    private Register register;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /** Opens the form as Login does: 53 registers, 52 resets a password (mobile or email). */
    private void open(int type, String account) {
        register = Robolectric.buildActivity(Register.class, new Intent(app, Register.class).putExtra("data", type)).setup().get();
        type(R.id.accountEdit, account);
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private void tap(int id) throws Exception {
        register.findViewById(id).performClick();
        // Allows up to 5000 ms for the loading layout to hide; if it stays visible, the test
        // fails.
        assertTrue(StandIns.waitFor(() -> !register.findViewById(R.id.loadingLayout).isShown(), 5000));
    }

    /**
     * Types the code, the password and its repeat in that order, then taps the action button;
     * email tests pass "" as the code.
     */
    private void submit(String code, String password, String repeated) throws Exception {
        type(R.id.areaCodeEdit, code);
        type(R.id.passwordEdit, password);
        type(R.id.confirmPasswordEdit, repeated);
        tap(R.id.actionButton);
    }

    private String getCode(String account) throws Exception {
        tap(R.id.getCodeTextView);
        // The code is read only after tap has waited for the loading layout to hide.
        return standIns.cloud.codeFor(account);
    }

    private int login(String account, String password) {
        final MainObject[] reply = new MainObject[1];
        BlinkRouterSDK.MemberLogin(account, password, new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { reply[0] = result; }
            public void didBlinkCallFailure(int errtype) { }
        });
        // reply[0] is read immediately after MemberLogin, so the callback must already have run.
        // On failure it stays null, and getResult throws NullPointerException.
        return ((MemberLoginRsp) reply[0]).getResult();
    }

    private void assertToast(int text) {
        assertEquals(app.getString(text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMobileNumberRegistersWithTheTextedCode() throws Exception {
        open(53, "13800000001");
        // A mobile number shows the area code layout, whose field receives the verification code
        // in submit.
        assertEquals(View.VISIBLE, register.findViewById(R.id.areaCodeLayout).getVisibility());
        String code = getCode("13800000001");
        final TextView getCode = (TextView) register.findViewById(R.id.getCodeTextView);
        // After a code is requested, the button's text must read "59s" within 3000 ms, and the
        // button stays disabled.
        assertTrue(StandIns.waitFor(() -> "59s".equals(getCode.getText().toString()), 3000));
        assertFalse(getCode.isEnabled());

        // The checks run in this order: a mismatched repeat, then a wrong code ("x" prepended),
        // then a valid submission.
        submit(code, "secret1", "secret2");
        assertToast(R.string.the_passwords_entered_are_not_the_same);
        submit("x" + code, "secret1", "secret1");
        assertToast(R.string.verify_code_wrong);
        submit(code, "secret1", "secret1");
        assertToast(R.string.register_success);
        Intent login = shadowOf(register).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // On success the form starts Login with extra 1 and finishes, and the new password then
        // logs in with result 0.
        assertEquals(1, login.getIntExtra("data", 0));
        assertTrue(register.isFinishing());
        assertEquals(0, login("13800000001", "secret1"));
    }

    @Test
    public void anEmailRegistersWithoutACode() throws Exception {
        // "abc" is refused with account_invalid before anything is sent.
        open(53, "abc");
        submit("", "secret1", "secret1");
        assertToast(R.string.account_invalid);
        type(R.id.accountEdit, "b@example.org");
        // Switching the account to an email hides the area code layout, and registration then
        // succeeds without a code; this path's next intent carries extra 47.
        assertEquals(View.GONE, register.findViewById(R.id.areaCodeLayout).getVisibility());
        submit("", "secret1", "secret1");
        assertToast(R.string.register_success);
        assertEquals(47, shadowOf(register).getNextStartedActivity().getIntExtra("data", 0));
        assertEquals(0, login("b@example.org", "secret1"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        standIns.cloud.addAccount("a@example.org", "secret1");
        // The incomplete address is refused already on the code request, before any submission.
        open(52, "a@example");
        tap(R.id.getCodeTextView);
        assertToast(R.string.account_invalid);
        type(R.id.accountEdit, "a@example.org");
        submit(getCode("a@example.org"), "secret2", "secret2");
        assertToast(R.string.reset_password_success);
        assertTrue(register.isFinishing());
        // After the reset the old password gives result 2 and the new one gives 0.
        assertEquals(2, login("a@example.org", "secret1"));
        assertEquals(0, login("a@example.org", "secret2"));
    }
}
