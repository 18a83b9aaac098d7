/*
 * Tests the device menu and the lists it opens, against the router from StandIns. The test opens
 * the terminals list and applies three actions to one device from its page. It then checks that
 * entries 2, 4 and 6 each show that device and that its row button removes it both from the screen
 * and from the router. loaded waits for a list's loading view to hide, and macs turns a list into
 * a string of its rows' MACs.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.View.Fragment.Fragment1Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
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

    private static boolean loaded(Activity list) throws Exception {
        // Lists load from the router after setup, so the loading view is polled for up to 3000 ms.
        return StandIns.waitFor(() -> list.findViewById(R.id.device_loading_view).getVisibility() == View.GONE, 3000);
    }

    /** The MACs of a side list's rows. */
    private static String macs(Activity list) {
        ListView rows = (ListView) list.findViewById(R.id.refresh_list_fragment);
        StringBuilder macs = new StringBuilder();
        // A list with no adapter yet yields "", the same as an empty one, so "" means no rows
        // either way.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            macs.append(((Item) rows.getAdapter().getItem(i)).getHomeSubText()).append(';');
        }
        return macs.toString();
    }

    @Test
    public void theListsShowTheRoutersDevicesAndTakeThemOff() throws Exception {
        Activity menu = Robolectric.buildActivity(Fragment2DeviceList.class).setup().get();
        ListView entries = (ListView) menu.findViewById(R.id.listView2);
        // a terminal's row opens its page, where it is blocked, bound and watched
        Activity terminals = Fragment1Test.open(menu, entries, 0);
        assertTrue(loaded(terminals));
        // Row 1 of the terminals list is the device with MAC AA:BB:CC:00:00:02 that the later
        // lists must contain.
        Activity page = Fragment1Test.open(terminals, (ListView) terminals.findViewById(R.id.device_listview), 1);
        assertEquals("AA:BB:CC:00:00:02", ((android.widget.TextView) page.findViewById(R.id.device_mac)).getText().toString());
        for (int row = 1; row <= 3; row++) {
            // Toasts are cleared before each tap so every wait sees the answer to its own tap;
            // these three taps must run before the lists are checked, since the lists expect the
            // device on them.
            ShadowToast.reset();
            ((ListView) page.findViewById(R.id.device_list)).performItemClick(null, row, row);
            assertTrue(StandIns.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 3000));
        }
        // black list, ARP binds, watched: each shows it; its button takes it off the router's list
        for (int entry = 2; entry <= 6; entry += 2) {
            Activity list = Fragment1Test.open(menu, entries, entry);
            assertTrue(loaded(list));
            assertEquals("AA:BB:CC:00:00:02;", macs(list));
            ShadowToast.reset();
            ((ListView) list.findViewById(R.id.refresh_list_fragment)).getAdapter().getView(0, null, null)
                    .findViewById(R.id.row_operate).performClick();
            assertTrue(loaded(list));
            assertEquals(list.getString(R.string.mine_mdfied_success), ShadowToast.getTextOfLatestToast());
            assertEquals("", macs(list));
            // Reopening the entry reads the list again, so an empty result shows the removal
            // reached the router.
            list = Fragment1Test.open(menu, entries, entry);
            assertTrue(loaded(list));
            assertEquals("", macs(list));
        }
    }
}
