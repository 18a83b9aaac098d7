/*
 * Checks tab 2 of MainActivity. Each of its nine menu rows starts the matching tool activity, and
 * the device-list tool leads through a second list to a screen showing the router's terminals. It
 * reuses Fragment1Test's openTab, open and rows helpers, with the routers chosen in start.
 */
package com.lanredor.router.View.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Activity.Fragment2Bwcheck;
import com.lanredor.router.View.Activity.Fragment2DeviceList;
import com.lanredor.router.View.Activity.Fragment2FindSquattersActivity;
import com.lanredor.router.View.Activity.Fragment2GuestNet;
import com.lanredor.router.View.Activity.Fragment2Intrusion;
import com.lanredor.router.View.Activity.Fragment2NetworkOptimization;
import com.lanredor.router.View.Activity.Fragment2Power;
import com.lanredor.router.View.Activity.Fragment2Wifistate;
import com.lanredor.router.View.Activity.Fragment2WispSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment2Test {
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

    @Test
    public void tabTwoOpensEachToolAndItsDeviceListShowsTheRoutersTerminals() throws Exception {
        MainActivity main = Fragment1Test.openTab(1);
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        // Listed in menu-row order; the count check below fails first if a row is missing or
        // extra.
        Class<?>[] tools = {Fragment2DeviceList.class, Fragment2Wifistate.class, Fragment2FindSquattersActivity.class,
                Fragment2Bwcheck.class, Fragment2Power.class, Fragment2NetworkOptimization.class, Fragment2GuestNet.class,
                Fragment2WispSettings.class, Fragment2Intrusion.class};
        assertEquals(tools.length, menu.getAdapter().getCount());
        for (int i = 0; i < tools.length; i++) {
            // Clicks with a null view. Each getNextStartedActivity removes the intent from the
            // queue, so every iteration checks only its own start, and the queue is empty when
            // open runs below.
            menu.performItemClick(null, i, i);
            assertEquals(tools[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Menu row 0 opens the device-list screen, and row 0 of its listView2 opens the terminals
        // screen.
        Activity lists = Fragment1Test.open(main, menu, 0);
        Activity terminals = Fragment1Test.open(lists, (ListView) lists.findViewById(R.id.listView2), 0);
        final ListView list = (ListView) terminals.findViewById(R.id.device_listview);
        // Allows up to 3000 ms for the adapter to be set before reading; rows would throw on a
        // null adapter.
        assertTrue(StandIns.waitFor(() -> list.getAdapter() != null, 3000));
        assertEquals("phone AA:BB:CC:00:00:01;laptop AA:BB:CC:00:00:02;", Fragment1Test.rows(list));
    }
}
