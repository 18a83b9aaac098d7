/*
 * Tests tab 1 of MainActivity and provides static helpers that LoginTest and Fragment2Test also
 * call. openTab builds the main screen, waits until tab 1's first load has hidden the tip view,
 * and then switches tabs by tapping the parent of the tab's label, which findText locates. open,
 * pull and rows drive a ListView: open taps a row and builds the screen it started, pull drags the
 * list down and releases it, and rows reads the item texts between any header and footer.
 */
package com.lanredor.router.View.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.lanredor.router.Moudle.Item;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fragment1Test {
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

    /** MainActivity on tab index (0 to 3), chosen by a tap on the tab as the user does. */
    public static MainActivity openTab(int index) throws Exception {
        MainActivity.firmwareChecked = true; // no upgrade prompt among the dialogs
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView terminals = (ListView) main.findViewById(R.id.listView);
        // tab 1 loads first; its reply names the router's model
        assertTrue(StandIns.waitFor(() -> MainActivity.tipView.getVisibility() == View.GONE, 5000));
        if (index > 0) {
            // Indexed by tab; index 0 stays on the first tab, so its entry is never read.
            int[] names = {R.string.nav_1_txt, R.string.nav_2_txt, R.string.nav_3_txt, R.string.nav_4_txt};
            ((View) findText(main.getWindow().getDecorView(), main.getString(names[index])).getParent()).performClick();
            // Called with a condition that is already true and a zero limit; its result is
            // ignored.
            StandIns.waitFor(() -> true, 0);
        }
        return main;
    }

    /**
     * Depth-first search from view that returns the first TextView whose text equals text, or
     * null. The loop tests instanceof on every pass, so a plain view skips the loop.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps row of a list and builds the screen the tap starts, with the intent it started. */
    public static Activity open(Activity from, ListView list, int row) {
        // row serves as both position and id. getChildAt picks among the children that are
        // currently laid out, so the row must be on screen.
        list.performItemClick(list.getChildAt(row), row, row);
        // Takes the intent off the shadow's queue, so a later call sees only newer starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // Builds the class named in the intent, using that same intent; a class name that
            // cannot be found becomes an AssertionError.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls tab 1's list down past its header and lets go. */
    public static void pull(ListView list) {
        // All three events share t as their down and event time and x = 10; y moves from 10 to
        // 400, a 390-pixel drag.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
        }
    }

    /** The texts of a list's terminal rows (between tab 1's header and footer when it has them). */
    public static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        // With one header, two items and one footer the count is 4, so i runs from 1 to 2.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            Item item = (Item) list.getAdapter().getItem(i);
            // Each item adds "text subtext;", for example "phone AA:BB:CC:00:00:01;".
            names.append(item.getListText()).append(' ').append(item.getListSubText()).append(';');
        }
        return names.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tabOneShowsTheRoutersSpeedsMacVersionAndTerminals() throws Exception {
        MainActivity main = openTab(0);
        assertEquals("2.0MB/s", text(main, R.id.download_speed_text));
        assertEquals("256KB/s", text(main, R.id.upload_speed_text));
        assertEquals(StandIns.MAC, text(main, R.id.mac_text));
        assertEquals("1.0.0", text(main, R.id.version_text));
        assertEquals("phone AA:BB:CC:00:00:01;laptop AA:BB:CC:00:00:02;", rows((ListView) main.findViewById(R.id.listView)));
        // Passes code 5 and an info that carries only a MAC and a version to the fragment tagged
        // "fragment", so the version text shows "1.0.3" alone.
        RouterGetInfoRsp info = new RouterGetInfoRsp(0);
        info.setLanmac(StandIns.MAC);
        info.setVer("1.0.3");
        ((Fragment1) main.getSupportFragmentManager().findFragmentByTag("fragment")).onResponse(5, info);
        assertEquals("a version without a model", "1.0.3", text(main, R.id.version_text));
    }

    @Test
    public void failedRequestsStillCloseTheTipAndSayWhy() throws Exception {
        // no router answers: both replies fail, the tip still closes
        ApiConfig.timeout = 300;
        standIns.router.stop();
        MainActivity main = openTab(0);
        // Both requests fail and the tip view still closes; the latest toast asks the user to
        // check the network.
        assertEquals(main.getString(R.string.Please_check_the_network), ShadowToast.getTextOfLatestToast());
        // a router neither on the LAN nor online (mode 0) is reported as a timeout
        Router.getInstance().setMac("00:11:22:33:44:66");
        final ListView list = (ListView) main.findViewById(R.id.listView);
        // The pull asks again, now for the unknown MAC; within 3000 ms the tip view must close and
        // a time_out toast must appear.
        pull(list);
        assertTrue(StandIns.waitFor(() -> MainActivity.tipView.getVisibility() == View.GONE, 3000));
        assertEquals(main.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());
    }
}
