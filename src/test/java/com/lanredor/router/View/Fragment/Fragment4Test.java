/*
 * Tests the fourth tab of MainActivity under Robolectric. Before each test, start makes a
 * StandIns, chooses its router and puts a logged-in account in place through logIn; after each
 * test, stop closes it. Each test opens the tab with openTab4, clicks list rows through tap and
 * checks the activity started, the toast shown or the dialog that confirm presses. bindRouter
 * binds StandIns.MAC through BlinkRouterSDK and waits for a successful reply. Much of the state is
 * static and set directly: RouterSessionManager, User, AppConfig.host and
 * MainActivity.firmwareChecked.
 */
package com.lanredor.router.View.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.utils.RouterSessionManager;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.LeadActivity;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Activity.Fragment4AboutMe;
import com.lanredor.router.View.Activity.Fragment4FeedbackActivity;
import com.lanredor.router.View.Activity.Fragment4SearchBind;
import com.lanredor.router.View.Activity.Fragment4SelectDevice;
import com.lanredor.router.View.Activity.Fragment4SetPassword;
import com.lanredor.router.View.Activity.Fragment4ShopMark;
import com.lanredor.router.View.Activity.Login;
import com.lanredor.router.View.Activity.ScanActivity;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.lanredor.router.umeng.message.MyApplication;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Tab 4 of the main screen, against the router and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class Fragment4Test {
    /**
     * The account logged in before each test; tab 4 is expected to show it in its login text.
     */
    public static final String ACCOUNT = "a@example.org";
    private StandIns standIns;
    private MainActivity main;
    private ListView rows;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        logIn(standIns, ACCOUNT);
    }

    @After
    public void stop() {
        // Each test makes its own StandIns in start, and it is stopped here.
        standIns.stop();
    }

    /** The state Login leaves: the account in the session and in User, its table made at start. */
    public static void logIn(StandIns standIns, String account) {
        // The same account and password go to the cloud, the session and User, so all three agree.
        standIns.cloud.addAccount(account, "secret1");
        RouterSessionManager.username = account;
        RouterSessionManager.password = "secret1";
        User user = new User();
        user.setID(account);
        user.setPassword("secret1");
        // "1" is the logged-in state; loggedOutTheAccountRowsAskForALogin sets "2" to get the
        // other case, and logout is expected to leave "2".
        user.setLoginState("1");
        User.setUser(user);
        new GetDatabaseData().createTable(RuntimeEnvironment.getApplication(), "Router", "User");
    }

    /**
     * The callback writes into a one-slot array because an anonymous class can only touch
     * effectively final locals. A failure leaves the slot null, so the wait below runs out and the
     * assertion fails.
     */
    public static void bindRouter() throws Exception {
        final MainObject[] reply = new MainObject[1];
        BlinkRouterSDK.BindRouter(StandIns.MAC, "Home Router", "router-key", "0", "0", new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { reply[0] = result; }
            public void didBlinkCallFailure(int errtype) { }
        });
        // Passes only for a BindRouterRsp whose result is 0, within StandIns.waitFor's 3000 limit;
        // any other reply type keeps the condition false.
        assertTrue(StandIns.waitFor(() -> reply[0] instanceof com.ixlalor.router.bean.BindRouterRsp && ((com.ixlalor.router.bean.BindRouterRsp) reply[0]).getResult() == 0, 3000));
    }

    /** Opens the main screen and taps its fourth tab. */
    private void openTab4() {
        MainActivity.firmwareChecked = true; // no upgrade prompt among the dialogs
        // setup() takes the activity through create, start and resume, so the tab bar exists
        // before the text search.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<View> tab = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(tab, main.getString(R.string.nav_4_txt), View.FIND_VIEWS_WITH_TEXT);
        // the search also matches "Home", which holds "me"
        ((View) tab.get(tab.size() - 1).getParent()).performClick();
        // Runs the work the tab click posted, so the tab's list is in place before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        rows = main.findViewById(R.id.fragment_user_listview);
    }

    /**
     * Clicks a row by position (no view, id equal to the position) and returns the activity it
     * started, or null when the row only shows a toast or a dialog. getNextStartedActivity
     * consumes the intent, so each tap sees only its own.
     */
    private Intent tap(int row) {
        rows.performItemClick(null, row, row);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Presses confirm on the most recently shown dialog; if no dialog was shown, getLatestDialog
     * gives null and this throws.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    }

    @Test
    public void tab4ShowsTheAccountAndItsBoundRouter() throws Exception {
        // Binds first, so the device list built below has the router in it.
        bindRouter();
        openTab4();
        assertEquals(ACCOUNT, ((TextView) main.findViewById(R.id.fragment_user_textview_login)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_user_textview_logout).getVisibility());
        // Row 1 starts Fragment4SelectDevice with data 63; that intent is then used to build the
        // selector, which fills its list asynchronously, hence the wait.
        Intent choose = tap(1);
        assertEquals(63, choose.getIntExtra("data", 0));
        Activity select = Robolectric.buildActivity(Fragment4SelectDevice.class, choose).setup().get();
        ListView devices = select.findViewById(R.id.device_list);
        assertTrue(StandIns.waitFor(() -> devices.getAdapter().getCount() == 1, 3000));
        Item router = (Item) devices.getAdapter().getItem(0);
        assertEquals(StandIns.MAC, router.getListText());
        assertEquals("Home Router", router.getListSubText());
    }

    @Test
    public void rowsOpenTheirScreens() {
        openTab4();
        assertEquals(Fragment4SearchBind.class.getName(), tap(0).getComponent().getClassName());
        assertEquals(Fragment4SetPassword.class.getName(), tap(3).getComponent().getClassName());
        assertEquals(Fragment4ShopMark.class.getName(), tap(5).getComponent().getClassName());
        assertEquals(Fragment4FeedbackActivity.class.getName(), tap(8).getComponent().getClassName());
        assertEquals(Fragment4AboutMe.class.getName(), tap(9).getComponent().getClassName());
        // Row 10 starts nothing at once but shows a dialog; only confirming it starts
        // LeadActivity.
        assertNull(tap(10));
        confirm();
        assertEquals(LeadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutTheAccountRowsAskForALogin() {
        User.getInstance().setLoginState("2");
        openTab4();
        // Each of these rows, when logged out, starts nothing and toasts the login prompt. The
        // toast is reset every round so a toast left by an earlier row can't pass the check.
        for (int row : new int[]{0, 1, 2, 3, 8}) {
            ShadowToast.reset();
            assertNull(tap(row));
            assertEquals(main.getString(R.string.Prompt_Message_Login), ShadowToast.getTextOfLatestToast());
        }
        main.findViewById(R.id.fragment_user_textview_login).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // The login screen gets the same data value, 63, as the device choice in
        // tab4ShowsTheAccountAndItsBoundRouter.
        assertEquals(63, login.getIntExtra("data", 0));
    }

    @Test
    public void logoutLeavesTheAccountAndGoesToTheScan() {
        // The alias must exist beforehand, so the empty alias list checked after logout shows that
        // it was removed.
        MyApplication.addAlias(ACCOUNT); // as Login leaves it
        openTab4();
        main.findViewById(R.id.fragment_user_textview_logout).performClick();
        confirm();
        assertEquals("2", User.getInstance().getLoginState());
        assertTrue(PushAgent.getInstance(main).getAliases().isEmpty());
        assertNull(RouterSessionManager.username);
        assertEquals(ScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverSwitchGoesToTheTestServerAndBack() {
        // AppConfig.host is static, so the starting host is set explicitly; the first switch then
        // has a known direction.
        AppConfig.host = BlinkServerHost.host1;
        openTab4();
        // Row 6 switches between host1 and host3 after a confirm, and writes the new host to
        // AppConfig, ApiConfig and HostStorage.
        tap(6);
        confirm();
        assertEquals(BlinkServerHost.host3, AppConfig.host);
        assertEquals(BlinkServerHost.host3, ApiConfig.host);
        assertEquals(BlinkServerHost.host3, HostStorage.getHost(main));
        tap(6);
        confirm();
        assertEquals(BlinkServerHost.host1, AppConfig.host);
        assertEquals(BlinkServerHost.host1, HostStorage.getHost(main));
    }

    @Test
    public void unbindDropsTheRouterSoTheChoiceLeadsToBinding() throws Exception {
        bindRouter();
        openTab4();
        assertNull(tap(2));
        confirm();
        // The unbind reply arrives asynchronously. peekNextStartedActivity does not consume the
        // intent, so it can still be read below.
        assertTrue(StandIns.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 3000));
        assertEquals(main.getString(R.string.Prompt_Message_RounterUnbind_Accept), ShadowToast.getTextOfLatestToast());
        assertNull(User.getInstance().getMac());
        Intent choose = shadowOf(main).getNextStartedActivity();
        // After an unbind, the device choice is started with data 19 instead of 63. With no router
        // left, the selector finishes and starts Fragment4SearchBind with data 7.
        assertEquals(19, choose.getIntExtra("data", 0));
        Activity select = Robolectric.buildActivity(Fragment4SelectDevice.class, choose).setup().get();
        assertTrue(StandIns.waitFor(select::isFinishing, 3000));
        Intent bind = shadowOf(select).getNextStartedActivity();
        assertEquals(Fragment4SearchBind.class.getName(), bind.getComponent().getClassName());
        assertEquals(7, bind.getIntExtra("data", 0));
    }

    @Test
    public void unbindOfARouterNotBoundIsRefused() throws Exception {
        openTab4();
        tap(2);
        confirm();
        // No router was bound here; the refusal arrives asynchronously, so the test waits for any
        // toast before checking its text.
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        assertEquals(main.getString(R.string.Prompt_Message_RounterUnbind_Deny), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
