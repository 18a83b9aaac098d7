/*
 * Tests the shop, about and developer screens with an account logged in through
 * Fragment4Test.logIn. The about test simulates a five-second press on the logo, which opens the
 * developer screen. openDeveloperPage builds the main screen and then the developer screen,
 * dismisses its opening dialog and keeps its list in rows. The developer tests read router details
 * from fixed rows after loadRouterInfo, toggle the session mode and cycle the server host. For
 * encryption they swap in a second RouterStandIn with encryption on.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.utils.RouterSessionManager;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.lanredor.router.View.Fragment.Fragment4Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.RouterStandIn;

/** The shop page, the about page and its developer page. */
@RunWith(RobolectricTestRunner.class)
public class Fragment4AboutTest {
    private StandIns standIns;
    /**
     * Only the encryption test creates this router, so stop checks it for null before stopping it.
     */
    private RouterStandIn aesRouter;
    private Activity dev;
    private ListView rows;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        Fragment4Test.logIn(standIns, Fragment4Test.ACCOUNT);
    }

    @After
    public void stop() {
        standIns.stop();
        if (aesRouter != null) {
            aesRouter.stop();
        }
    }

    /** The developer page over the main screen, its first notice dismissed. */
    private void openDeveloperPage() {
        MainActivity.firmwareChecked = true; // no upgrade prompt among the dialogs
        Robolectric.buildActivity(MainActivity.class).setup();
        dev = Robolectric.buildActivity(Fragment4AboutmeTestActivity.class).setup().get();
        // The developer screen opens over a notice dialog, which is answered before its list is
        // used.
        confirm();
        rows = dev.findViewById(R.id.listView9);
    }

    private static void confirm() {
        // Confirms whichever dialog is newest, so it must be called right after the action that
        // opened the dialog in question.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
    }

    private Item row(int position) {
        return (Item) rows.getAdapter().getItem(position);
    }

    private void loadRouterInfo() throws Exception {
        // Clearing toasts first keeps an earlier connected toast from satisfying the wait.
        ShadowToast.reset();
        dev.findViewById(2131493291).performClick();
        assertTrue(StandIns.waitFor(() -> dev.getString(R.string.theboxhasbeenconnected).equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    @Test
    public void theShopPageLoadsTheShop() {
        Activity shop = Robolectric.buildActivity(Fragment4ShopMark.class).setup().get();
        assertEquals(AppConfig.SHOP_URL, shadowOf((WebView) shop.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheVersionAndAFiveSecondHoldOpensTheDeveloperPage() throws Exception {
        Activity about = Robolectric.buildActivity(Fragment4AboutMe.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.gateway_version)).getText().toString());
        View logo = about.findViewById(R.id.about_me_logo);
        long t = SystemClock.uptimeMillis();
        // Both events share one timestamp because the hold is measured from pressStartTime, not
        // from the events' times.
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // the press began five seconds ago (the screen reads the wall clock)
        java.lang.reflect.Field pressed = Fragment4AboutMe.class.getDeclaredField("pressStartTime");
        pressed.setAccessible(true);
        // Moving the recorded start back 5000 ms makes the release count as a five-second hold
        // without any real waiting.
        pressed.setLong(about, pressed.getLong(about) - 5000);
        logo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(Fragment4AboutmeTestActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDeveloperPageShowsTheRouterAndSwitchesModeAndServer() throws Exception {
        // Resetting serverIndex fixes where the host cycle starts, so taps on row 1 select host2,
        // then host3, then host1 again.
        AppConfig.serverIndex = 0;
        openDeveloperPage();
        loadRouterInfo();
        // These rows hold values from the router's reply and are filled only after loadRouterInfo.
        assertEquals("127.0.0.1", row(4).getListRightText());
        assertEquals("Home Router", row(5).getListRightText());
        assertEquals(StandIns.MAC, row(6).getListRightText());
        assertEquals("router-key", row(9).getListRightText());
        assertEquals("131072", row(11).getListRightText());

        // Each tap on row 0 asks for confirmation; the first switch sets mode 2 at once, while the
        // switch back to 1 finishes later and is polled.
        rows.performItemClick(null, 0, 0);
        confirm();
        assertEquals(2, RouterSessionManager.mode);
        rows.performItemClick(null, 0, 0);
        confirm();
        assertTrue(StandIns.waitFor(() -> RouterSessionManager.mode == 1, 3000));

        for (String host : new String[]{BlinkServerHost.host2, BlinkServerHost.host3, BlinkServerHost.host1}) {
            rows.performItemClick(null, 1, 1);
            // Each host change must show in the row, in ApiConfig.host and in HostStorage, so the
            // three stay in step.
            assertEquals(host, row(1).getListRightText1());
            assertEquals(host, ApiConfig.host);
            assertEquals(host, HostStorage.getHost(dev));
        }
    }

    @Test
    public void encryptionTurnsOffAndOnOnlyWhereTheRouterHasIt() throws Exception {
        openDeveloperPage();
        rows.performItemClick(null, 2, 2);
        // The default router has no encryption, so tapping row 2 only shows a toast.
        assertEquals(dev.getString(R.string.device_does_not_support_encryption), ShadowToast.getTextOfLatestToast());

        standIns.router.stop();
        // The fourth argument turns encryption on for this router; scanPort and a second
        // chooseRouter make the session find it instead of the stopped router.
        aesRouter = new RouterStandIn(StandIns.MAC, 0, "router-key", true).start();
        ApiConfig.scanPort = aesRouter.getPort();
        standIns.chooseRouter();
        openDeveloperPage();
        assertTrue(row(2).isCheck());
        rows.performItemClick(null, 2, 2);
        assertFalse(row(2).isCheck());
        // Reloading after each toggle shows the router still answers, first with encryption off
        // and then with it on again.
        loadRouterInfo();
        rows.performItemClick(null, 2, 2);
        assertTrue(row(2).isCheck());
        loadRouterInfo();
    }
}
