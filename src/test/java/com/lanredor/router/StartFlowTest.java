/*
 * Tests where the splash screen StartActivity sends the app, depending on what an earlier run left
 * behind. The cases are: nothing stored, a chosen server only, or a stored login whose password,
 * router binding or MAC varies. Each case builds a fresh splash and takes the first intent it
 * starts through route(). storeLogin writes the server choice and the user row, then clears the
 * User and Router singletons so the splash must restore them from storage. bindRouter logs in to
 * the cloud and binds StandIns.MAC to the account. The last test removes the network to check that
 * the splash waits and then carries on.
 */
package com.lanredor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.Start.LeadActivity;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.Start.StartActivity;
import com.lanredor.router.View.Activity.Fragment4SelectDevice;
import com.lanredor.router.View.Activity.ScanActivity;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private StandIns standIns;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // A new StandIns for each test, with stop() in @After, so a failing test still shuts down
        // what it started.
        standIns = new StandIns(0, 0);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    @Test
    public void aFirstRunGoesFromTheSplashToTheGuide() throws Exception {
        final Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Nothing was stored, so the splash must open the guide. The wait is bounded at 5000 ms.
        assertTrue(StandIns.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().equals(LeadActivity.class.getName()));
    }

    /** The screen the splash opens. */
    private Intent route() throws Exception {
        final Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits up to 8000 ms, longer than the first test, because the stored-login cases reach
        // the cloud before a screen is chosen.
        assertTrue(StandIns.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 8000));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** What an earlier run leaves: the second server chosen and the user remembered as logged in. */
    private void storeLogin(String password, String mac) {
        // host2 is the second server. The splash is expected to turn it into serverIndex 1.
        HostStorage.saveHost(app, BlinkServerHost.host2);
        // The table must exist before save writes the user row keyed by ID.
        new GetDatabaseData().createTable(app, "Router", "User");
        User user = new User();
        user.setID("a@example.org");
        user.setPassword(password);
        user.setMac(mac);
        user.setLoginState("1");
        new GetDatabaseData(app).save("Router", "User", new String[]{"ID"}, new String[]{"a@example.org"}, user);
        // With both singletons cleared, whatever the splash knows about the user and router must
        // come from the stored host and row.
        User.setUser(null);
        Router.setRouter(null);
    }

    private void bindRouter() {
        // Failures are ignored here. A bind that did not happen shows up as the splash choosing
        // the scan instead of the main screen.
        BlinkRouterCall ignore = new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { }
            public void didBlinkCallFailure(int errtype) { }
        };
        BlinkRouterSDK.MemberLogin("a@example.org", "secret1", ignore);
        BlinkRouterSDK.BindRouter(StandIns.MAC, "home", "router-key", "1.0", "2.0", ignore);
    }

    @Test
    public void aStoredLoginIsRestoredToTheMainScreenWithItsRouter() throws Exception {
        standIns.cloud.addAccount("a@example.org", "secret1");
        bindRouter();
        storeLogin("secret1", StandIns.MAC);
        // Starts at 0, so the 1 asserted below proves the splash derived the index from the stored
        // host2.
        AppConfig.serverIndex = 0;
        assertEquals(MainActivity.class.getName(), route().getComponent().getClassName());
        assertEquals(BlinkServerHost.host2, AppConfig.host);
        assertEquals(1, AppConfig.serverIndex);
        assertEquals(StandIns.MAC, Router.getInstance().getMac());
        // The router is found at the local address 127.0.0.1.
        assertEquals("127.0.0.1", Router.getInstance().getIP());
        assertEquals("1", User.getInstance().getLoginState());
        // The restored login registers a push alias: the "BLINKROUTER:" prefix followed by the
        // account ID.
        assertTrue(PushAgent.getInstance(app).getAliases().contains("BLINKROUTER:a@example.org"));
    }

    @Test
    public void withAServerChosenAndNoStoredLoginTheSplashGoesToTheScan() throws Exception {
        HostStorage.saveHost(app, BlinkServerHost.host1);
        // A leftover index of 2 must become 0, the index of host1, once the splash reads the
        // stored host.
        AppConfig.serverIndex = 2;
        assertEquals(ScanActivity.class.getName(), route().getComponent().getClassName());
        assertEquals(0, AppConfig.serverIndex);
    }

    @Test
    public void aRefusedLoginOrAnUnboundRouterGoesToTheScanAndNoRouterToTheDeviceChoice() throws Exception {
        // The account's password is secret1, so each stored login below differs in one thing: a
        // wrong password, no binding (bindRouter is never called), and no MAC.
        standIns.cloud.addAccount("a@example.org", "secret1");
        storeLogin("changed", StandIns.MAC);
        assertEquals(ScanActivity.class.getName(), route().getComponent().getClassName());
        // A refused login marks the user "2" and drops the push alias.
        assertEquals("2", User.getInstance().getLoginState());
        assertTrue(PushAgent.getInstance(app).getAliases().isEmpty());

        storeLogin("secret1", StandIns.MAC);
        assertEquals("not bound", ScanActivity.class.getName(), route().getComponent().getClassName());

        // With no MAC stored, the splash opens Fragment4SelectDevice with a "data" extra of 78
        // instead of looking for a router.
        storeLogin("secret1", null);
        Intent next = route();
        assertEquals(Fragment4SelectDevice.class.getName(), next.getComponent().getClassName());
        assertEquals(78, next.getIntExtra("data", 0));
    }

    @Test
    public void withoutANetworkTheSplashWarnsAndGoesOnOnceItIsBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final Activity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 1000));
        assertEquals(app.getString(R.string.socket_error), ShadowToast.getTextOfLatestToast());
        // After the warning toast, the splash starts nothing while the network is down.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Runs the main-thread tasks due within three seconds, so a delayed retry by the splash
        // sees the Wi-Fi connection and goes to the guide.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(StandIns.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 5000));
        assertEquals(LeadActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
