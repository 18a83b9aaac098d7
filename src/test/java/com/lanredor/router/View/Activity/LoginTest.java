package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Fragment.Fragment1Test;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;
import standin.RouterStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The Robolectric application, used as the context for the database helper, the intents and
     * the string lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandIns standIns;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.cloud.addAccount("a@example.org", "secret1");
        // Creates the User table before each test; the saves and remembered below expect it to
        // exist.
        new GetDatabaseData().createTable(app, "Router", "User");
        standIns.chooseRouter();
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /** Opens the login screen as its caller does (64 from the scan, 63 from the user tab) and logs in. */
    private ActivityController<Login> login(int from, String account, String password) throws Exception {
        // Clears the signed-in user, so each of several logins within one test starts signed out
        // instead of inheriting the previous result.
        User.setUser(null);
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class,
                new Intent(app, Login.class).putExtra("data", from)).setup();
        final Login login = controller.get();
        ((EditText) login.findViewById(R.id.account)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // Waits up to 5000 ms for one of three outcomes: the progress view is hidden again, an
        // activity has been started, or the screen is finishing (the user-tab path). If none
        // arrives, the assertion fails the test.
        assertTrue(StandIns.waitFor(() -> !login.findViewById(R.id.progress_view).isShown()
                || shadowOf(login).peekNextStartedActivity() != null || login.isFinishing(), 5000));
        return controller;
    }

    private User remembered() {
        return (User) new GetDatabaseData().QueryArray(app, "Router", "User", null, "ID = ?",
                new String[]{"a@example.org"}, "", "", "", "", User.class, false).get(0);
    }

    @Test
    public void aRememberedUserLogsInFromTheScanToTheMainScreen() throws Exception {
        User user = new User();
        user.setID("a@example.org");
        user.setMac(StandIns.MAC);
        // Saved with login state "2" so the test can see it become "1" after a successful login.
        user.setLoginState("2");
        new GetDatabaseData(app).save("Router", "User", new String[]{"ID"}, new String[]{"a@example.org"}, user);

        ActivityController<Login> controller = login(64, "a@example.org", "secret1");
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StandIns.MAC, Router.getInstance().getMac());
        // The push alias is the account prefixed with "BLINKROUTER:".
        assertTrue(PushAgent.getInstance(app).getAliases().contains("BLINKROUTER:a@example.org"));
        // The pause comes before the reads below, which expect the state and password to have been
        // stored by then.
        controller.pause();
        assertEquals("1", remembered().getLoginState());
        assertEquals("secret1", remembered().getPassword());
    }

    @Test
    public void aLoginWithoutAScanReachesTheBoundRouterThroughTheCloud() throws Exception {
        String mac = "00:11:22:33:44:66"; // a router no scan has found
        RouterStandIn router = new RouterStandIn(mac, 0, "key", false).start();
        CloudStandIn cloud = new CloudStandIn(0, "127.0.0.1", router.getPort());
        // Gives pointAt the ports of the router and cloud created in this test rather than those
        // of the shared StandIns.
        StandIns.pointAt(router.getPort(), cloud.port());
        try {
            cloud.addAccount("a@example.org", "secret1");
            // A callback that ignores every result: the three SDK calls below only prepare the
            // cloud's state, so their outcomes are not checked.
            BlinkRouterCall call = new BlinkRouterCall() {
                public void didBlinkCallSuccess(MainObject result) { }
                public void didBlinkCallFailure(int errtype) { }
            };
            BlinkRouterSDK.MemberLogin("a@example.org", "secret1", call);
            BlinkRouterSDK.BindRouter(mac, "Router", "key", "0", "0", call);
            BlinkRouterSDK.SetUnonline(); // the user tab's log out
            User user = new User();
            user.setID("a@example.org");
            user.setMac(mac);
            // This row carries the new MAC but no login state, unlike the row saved in the first
            // test.
            new GetDatabaseData(app).save("Router", "User", new String[]{"ID"}, new String[]{"a@example.org"}, user);

            assertEquals(MainActivity.class.getName(), shadowOf(login(64, "a@example.org", "secret1").get())
                    .getNextStartedActivity().getComponent().getClassName());
            // Opens tab 0 on a fresh MainActivity; the MAC and the "2.0MB/s" speed shown there
            // must come from the router created in this test.
            MainActivity main = Fragment1Test.openTab(0);
            assertEquals(mac, ((TextView) main.findViewById(R.id.mac_text)).getText().toString());
            assertEquals("2.0MB/s", ((TextView) main.findViewById(R.id.download_speed_text)).getText().toString());
        } finally {
            // Stopped in finally, so both servers close even when an assertion fails.
            router.stop();
            cloud.stop();
        }
    }

    @Test
    public void refusedLoginsSayWhyAndANewUserChoosesARouter() throws Exception {
        // Every login here builds a fresh screen, and only the latest toast is compared after each
        // one.
        login(64, "a@example.org", "12345");
        assertEquals(app.getString(R.string.password_incorrect_format), ShadowToast.getTextOfLatestToast());
        login(64, "a@example.org", "secret2");
        assertEquals(app.getString(R.string.password_is_wrong), ShadowToast.getTextOfLatestToast());
        login(64, "b@example.org", "secret1");
        assertEquals(app.getString(R.string.account_not_exist), ShadowToast.getTextOfLatestToast());

        // With no User row saved for the account, a correct login starts Fragment4SelectDevice
        // with extra "data" set to 4.
        Intent next = shadowOf(login(64, "a@example.org", "secret1").get()).getNextStartedActivity();
        assertEquals(Fragment4SelectDevice.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("data", 0));

        // With the cloud stopped, the next login fails over HTTP, and the paused screen leaves the
        // stored login state at "2".
        standIns.cloud.stop();
        ActivityController<Login> controller = login(64, "a@example.org", "secret1");
        assertEquals(app.getString(R.string.error_http), ShadowToast.getTextOfLatestToast());
        controller.pause();
        assertEquals("2", remembered().getLoginState());
    }

    @Test
    public void fromTheUserTabTheChosenRouterIsBoundOrTakenOver() throws Exception {
        standIns.cloud.addAccount("b@example.org", "secret1");
        // Opened from the user tab (63), a successful login finishes the screen instead of
        // starting another one. Here the new account b binds the chosen router.
        assertTrue(login(63, "b@example.org", "secret1").get().isFinishing());
        assertEquals(app.getString(R.string.binding_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(StandIns.MAC, User.getInstance().getMac());

        assertTrue(login(63, "a@example.org", "secret1").get().isFinishing());
        assertEquals("1", User.getInstance().getLoginState());
        assertEquals(StandIns.MAC, User.getInstance().getMac());
        final GetRouterListRsp[] list = new GetRouterListRsp[1];
        // list[0] is read right after the call with no wait, so the callback must have run before
        // GetRouterList returns. A failure leaves it null, and the assertion below then throws
        // NullPointerException.
        BlinkRouterSDK.GetRouterList(new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { list[0] = (GetRouterListRsp) result; }
            public void didBlinkCallFailure(int errtype) { }
        });
        assertEquals("now a's", StandIns.MAC, list[0].getRouters().get(0).getMac());
    }
}
