/*
 * Tests the terminal page opened from tab 1 of MainActivity: renaming a terminal, setting its
 * upload and download limits, switching its static IP, watch and block rows, and handling a bad
 * name or a router that stops answering. openPage refreshes tab 1, taps the first terminal and
 * waits until the page has loaded. tap presses a row or the edit button, fills the dialog through
 * type, and waits for the success toast. Each change is checked on the open page and again after
 * tab 1 and the page are reloaded, which shows it was stored by the router.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlalor.router.api.ApiConfig;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.Fragment.Fragment1Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Fragment1DeviceContentTest {
    private StandIns standIns;
    private MainActivity main;
    private ListView terminals;

    @Before
    public void start() throws Exception {
        standIns = new StandIns(0, 0);
        standIns.chooseRouter();
        // Index 0 opens tab 1, whose terminal list is kept for the pulls below.
        main = Fragment1Test.openTab(0);
        terminals = (ListView) main.findViewById(R.id.listView);
    }

    @After
    public void stop() {
        standIns.stop();
    }

    /** The page of tab 1's first terminal, opened by a tap on its row, once the router's limits are in. */
    private Activity openPage() throws Exception {
        Fragment1Test.pull(terminals);
        // tipView turning GONE marks the end of the refresh the pull started.
        assertTrue(StandIns.waitFor(() -> MainActivity.tipView.getVisibility() == View.GONE, 3000));
        // Position 1 opens the first terminal, "phone", as the first test checks by name.
        Activity page = Fragment1Test.open(main, terminals, 1);
        // Both conditions are needed. The loading view hides when the page's request ends, and a
        // first row ending in KB/S shows the router's limits were filled in.
        assertTrue(StandIns.waitFor(() -> page.findViewById(R.id.fragment12_loading_view).getVisibility() == View.GONE
                && row(page, 0).getListRightText().endsWith("KB/S"), 3000));
        return page;
    }

    /**
     * Rows are Item objects from the adapter. Row 0 holds the speed limits and rows 1 to 3 the
     * switches.
     */
    private static Item row(Activity page, int i) {
        return (Item) ((ListView) page.findViewById(R.id.device_list)).getAdapter().getItem(i);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * The first field is always filled. The confirm field is filled only for the speed dialog,
     * which takes upload and download together.
     */
    private static ConfirmDialog type(String first, String second) {
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(first);
        if (second != null) {
            ((EditText) dialog.findViewById(R.id.dialog_confirm_input)).setText(second);
        }
        dialog.findViewById(R.id.dialog_confirm).performClick();
        return dialog;
    }

    /** Taps row i (or the edit button when i < 0) and waits for the router's answer. */
    private static void tap(Activity page, int i, String first, String second) throws Exception {
        ShadowToast.reset();
        // A negative index means the edit button. Other values are passed as both position and id
        // to performItemClick.
        if (i < 0) {
            page.findViewById(R.id.device_edit_setting).performClick();
        } else {
            ((ListView) page.findViewById(R.id.device_list)).performItemClick(null, i, i);
        }
        // Switch rows open no dialog, so callers pass null and the tap alone changes the setting.
        if (first != null) {
            type(first, second);
        }
        // Because the toasts were reset above, only a toast from this change can end the wait, and
        // it must be the success text.
        assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        assertEquals(page.getString(R.string.tip_modify_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTerminalsNameAndSpeedLimitReachTheRouter() throws Exception {
        Activity page = openPage();
        assertEquals("phone", text(page, R.id.device_name));
        assertEquals("AA:BB:CC:00:00:01", text(page, R.id.device_mac));
        assertEquals("192.168.1.100", text(page, R.id.device_ip));
        // A fresh terminal has no limit, shown as 0KB/S.
        assertEquals("0KB/S", row(page, 0).getListRightText());
        tap(page, -1, "tablet", null);
        assertEquals("tablet", text(page, R.id.device_name));
        // 100 and 200 become row 0's two texts: 100KB/S from getListRightText and 200KB/S from
        // getListRightText1.
        tap(page, 0, "100", "200");
        assertEquals("100KB/S", row(page, 0).getListRightText());
        assertEquals("200KB/S", row(page, 0).getListRightText1());
        // tab 1 and the page read both back from the router
        page = openPage();
        // Rows read as "name MAC;" pairs, so the rename shows in tab 1 for the terminal with the
        // same MAC.
        assertEquals("tablet AA:BB:CC:00:00:01;laptop AA:BB:CC:00:00:02;", Fragment1Test.rows(terminals));
        assertEquals("tablet", text(page, R.id.device_name));
        assertEquals("100KB/S", row(page, 0).getListRightText());
        assertEquals("200KB/S", row(page, 0).getListRightText1());
    }

    @Test
    public void staticIpWatchAndBlockSwitchesReachTheRouter() throws Exception {
        Activity page = openPage();
        // All three switches start off.
        assertFalse(row(page, 1).isCheck() || row(page, 2).isCheck() || row(page, 3).isCheck());
        tap(page, 2, null, null);
        tap(page, 3, null, null);
        assertTrue(row(page, 2).isCheck() && row(page, 3).isCheck());
        // tab 1 hands the router's flags (its hex sign) to the page
        page = openPage();
        assertTrue(row(page, 2).isCheck() && row(page, 3).isCheck());
        // Row 1 is switched last, because once it is on, the terminal leaves tab 1 and openPage
        // could no longer reach it.
        tap(page, 1, null, null);
        assertTrue(row(page, 1).isCheck());
        // a blocked terminal leaves tab 1's list
        Fragment1Test.pull(terminals);
        assertTrue(StandIns.waitFor(() -> MainActivity.tipView.getVisibility() == View.GONE, 3000));
        assertEquals("laptop AA:BB:CC:00:00:02;", Fragment1Test.rows(terminals));
    }

    @Test
    public void aNameMustFitAndALostRouterLeavesThePageUsable() throws Exception {
        Activity page = openPage();
        page.findViewById(R.id.device_edit_setting).performClick();
        // An empty name is refused with hint_1, and the rename dialog shows only one field.
        ConfirmDialog dialog = type("", null);
        assertEquals("the rename asks one name", View.GONE, dialog.findViewById(R.id.dialog_confirm_input).getVisibility());
        assertEquals(page.getString(R.string.tip_device_name_hint_1), ShadowToast.getTextOfLatestToast());
        // 18 bytes pass; a 19th is too many
        type("living-room-tv-box1", null);
        // A name that is too long keeps the same dialog open, so the later type calls reuse it.
        assertEquals(page.getString(R.string.tip_device_name_hint_2), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // A 300 ms timeout makes the failure after the router stops arrive well inside the 3000 ms
        // wait.
        ApiConfig.timeout = 300;
        standIns.router.stop();
        // 18 characters fit, so the dialog closes and the request goes to a router that no longer
        // answers.
        type("living-room-tv-box", null);
        assertFalse(dialog.isShowing());
        View loading = page.findViewById(R.id.fragment12_loading_view);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(StandIns.waitFor(() -> loading.getVisibility() == View.GONE, 3000));
        assertEquals(page.getString(R.string.error_udp), ShadowToast.getTextOfLatestToast());
        // The failed rename leaves the old name in place.
        assertEquals("phone", text(page, R.id.device_name));
    }
}
