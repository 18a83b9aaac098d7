/*
 * Checks that row 0 on the screen opened from menu row 2 of MainActivity's tab index 1 turns its
 * check on, and that the router keeps it. Each test builds its own StandIns in start and stops it
 * in stop. checkOn waits for squatters_loading to hide before it reads row 0's Item, so each read
 * sees the router's answer and not the screen's first state.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;
import com.lanredor.router.StandIns;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Fragment.Fragment1Test;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Fragment2FindSquattersActivityTest {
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

    private static boolean checkOn(Activity screen) throws Exception {
        // The wait's result is asserted, so a screen that never settles fails here rather than
        // reading an adapter whose data may still be loading.
        assertTrue(StandIns.waitFor(() -> screen.findViewById(R.id.squatters_loading).getVisibility() == View.GONE, 3000));
        return ((Item) ((ListView) screen.findViewById(R.id.listView3)).getAdapter().getItem(0)).isCheck();
    }

    @Test
    public void theSquatterCheckSwitchesOnAtTheRouter() throws Exception {
        MainActivity main = Fragment1Test.openTab(1);
        ListView menu = (ListView) main.findViewById(R.id.menu_list);
        Activity screen = Fragment1Test.open(main, menu, 2);
        ListView row = (ListView) screen.findViewById(R.id.listView3);
        assertFalse(checkOn(screen));
        // The row is read again through checkOn, which waits for the reply to the click before
        // reading it.
        row.performItemClick(null, 0, 0);
        assertTrue(checkOn(screen));
        // A newly opened screen reads the state afresh, so this shows the router kept the change
        // and did not only redraw the row.
        assertTrue(checkOn(Fragment1Test.open(main, menu, 2)));
    }
}
