/*
 * Tests choosing, binding and rebinding a router for a logged-in account, against the router and
 * cloud in StandIns. open builds a screen with an int "data" extra. answerSearch walks the search
 * screen's dialogs from "router found" through the password entry, and started reads which screen
 * was launched next. The tests cover a first bind followed by a pass that reuses it, a wrong
 * password, and a router with an empty password that must be given one first. They also cover a
 * second account taking over a bound router and a scan that finds nothing.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Fragment.Fragment4Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing, binding and rebinding a router (Fragment4SelectDevice, Fragment4SearchBind). */
@RunWith(RobolectricTestRunner.class)
public class Fragment4BindTest {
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

    private static <T extends Activity> T open(Class<T> screen, int data) {
        // Uses the same "data" extra key that Fragment4SelectDevice sets when it starts the search
        // screen in the first test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Dialog dialog() {
        // Reread on every use, since confirming one dialog can open another that becomes the
        // latest.
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for the scan's "router found" dialog, confirms it and enters the router's password. */
    private static void answerSearch(Activity search, String password) throws Exception {
        // The scan runs after setup, so the dialog is polled until it shows.
        assertTrue(StandIns.waitFor(() -> dialog() != null && dialog().isShowing(), 3000));
        assertEquals(search.getString(R.string.controlBox) + "Home Router",
                ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString());
        dialog().findViewById(R.id.dialog_confirm).performClick();
        ((EditText) dialog().findViewById(R.id.dialog_input)).setText(password);
        dialog().findViewById(R.id.dialog_confirm).performClick();
    }

    private static String started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aLoginWithNoRouterBindsTheOneOnTheLanAndThenChoosesIt() throws Exception {
        User.getInstance().setLoginState("2");
        // With this login state and no bound router, the select screen finishes by itself and
        // hands over to the search screen with "data" 7.
        Activity select = open(Fragment4SelectDevice.class, 78);
        assertTrue(StandIns.waitFor(select::isFinishing, 3000));
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(7, next.getIntExtra("data", 0));
        Activity search = Robolectric.buildActivity(Fragment4SearchBind.class, next).setup().get();
        answerSearch(search, "admin");
        assertTrue(StandIns.waitFor(search::isFinishing, 3000));
        assertEquals(MainActivity.class.getName(), started(search));
        assertEquals(search.getString(R.string.binding_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(StandIns.MAC, User.getInstance().getMac());
        assertEquals("bound, the user is logged in", "1", User.getInstance().getLoginState());

        // Clearing the key makes the second pass show that the select screen restores the bound
        // router's key instead of relying on the stored one.
        Router.getInstance().setKey(null);
        select = open(Fragment4SelectDevice.class, 78);
        assertTrue(StandIns.waitFor(select::isFinishing, 3000));
        // The account now has a router, so the select screen goes straight to MainActivity and
        // restores its MAC and key "router-key".
        assertEquals(MainActivity.class.getName(), started(select));
        assertEquals("1", User.getInstance().getLoginState());
        assertEquals(StandIns.MAC, Router.getInstance().getMac());
        assertEquals("router-key", Router.getInstance().getKey());
    }

    @Test
    public void aWrongRouterPasswordBindsNothing() throws Exception {
        Activity search = open(Fragment4SearchBind.class, 63);
        answerSearch(search, "wrong");
        // The wrong password is refused with a toast, and the select list below stays empty once
        // loading ends, so nothing was bound.
        assertEquals(search.getString(R.string.password_is_wrong), ShadowToast.getTextOfLatestToast());
        Activity select = open(Fragment4SelectDevice.class, 63);
        View loading = select.findViewById(R.id.loading_view);
        assertTrue(StandIns.waitFor(() -> loading.getVisibility() == View.GONE, 3000));
        assertEquals(0, ((ListView) select.findViewById(R.id.device_list)).getAdapter().getCount());
        assertFalse(search.isFinishing());
    }

    @Test
    public void aRouterWithoutAPasswordGetsOneBeforeBinding() throws Exception {
        final MainObject[] reply = new MainObject[1];
        // Setting an empty admin password on the router first makes the search flow ask for a new
        // one.
        BlinkRouterSDK.RouterSetManPwd(StandIns.MAC, "", new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { reply[0] = result; }
            public void didBlinkCallFailure(int errtype) { }
        });
        assertTrue(StandIns.waitFor(() -> reply[0] != null, 3000));
        Activity search = open(Fragment4SearchBind.class, 63);
        answerSearch(search, "newpass12");
        // This dialog also has a confirmation field, which answerSearch left empty, so the first
        // submit is refused as a mismatch.
        assertEquals(search.getString(R.string.the_passwords_entered_are_not_the_same), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog().findViewById(R.id.dialog_confirm_input)).setText("newpass12");
        dialog().findViewById(R.id.dialog_confirm).performClick();
        // The success message comes only after the router replies, so it is polled.
        assertTrue(StandIns.waitFor(() -> search.getString(R.string.successfully_set_password).equals(
                ((TextView) dialog().findViewById(R.id.dialog_message)).getText().toString()), 3000));
        // Confirming the success message continues on to the binding.
        dialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(StandIns.waitFor(search::isFinishing, 3000));
        assertEquals(search.getString(R.string.binding_succeed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherAccountRebindsARouterBoundElsewhere() throws Exception {
        // The first account binds the router, and the wait makes sure the bind shows in User
        // before the second account logs in.
        answerSearch(open(Fragment4SearchBind.class, 63), "admin");
        assertTrue(StandIns.waitFor(() -> StandIns.MAC.equals(User.getInstance().getMac()), 3000));
        Fragment4Test.logIn(standIns, "b@example.org");
        Activity search = open(Fragment4SearchBind.class, 63);
        answerSearch(search, "admin");
        assertTrue(StandIns.waitFor(search::isFinishing, 3000));
        assertEquals(MainActivity.class.getName(), started(search));
        assertEquals(StandIns.MAC, User.getInstance().getMac());
        Activity select = open(Fragment4SelectDevice.class, 63);
        ListView devices = select.findViewById(R.id.device_list);
        // The second account's device list settles at exactly one router, the one it took over.
        assertTrue(StandIns.waitFor(() -> devices.getAdapter().getCount() == 1, 3000));
    }

    @Test
    public void withNoRouterOnTheLanTheSearchSaysSo() throws Exception {
        // A 300 ms timeout lets the scan give up well within the 3000 ms wait.
        ApiConfig.timeout = 300;
        standIns.router.stop();
        Activity search = open(Fragment4SearchBind.class, 63);
        // With the router stopped nothing answers the scan, and this status line shows the result.
        TextView status = search.findViewById(R.id.b1);
        assertTrue(StandIns.waitFor(() -> search.getString(R.string.router_not_found).equals(status.getText().toString()), 3000));
    }
}
