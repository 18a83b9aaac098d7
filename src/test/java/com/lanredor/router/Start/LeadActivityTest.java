/*
 * Checks the first-run guide from start to finish. It builds LeadActivity, moves its three-page
 * pager to the last page, taps the setting text and follows the started intent into SelectServer.
 * There it taps the second of two server rows. It then checks that the choice reaches each place
 * read here (HostStorage, AppConfig.host, ApiConfig.host and AppConfig.serverIndex), that
 * SelectServer finishes, and that ScanActivity is opened.
 */
package com.lanredor.router.Start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkServerHost;
import com.lanredor.router.R;
import com.lanredor.router.View.Activity.ScanActivity;
import com.lanredor.router.View.Activity.SelectServer;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadActivityTest {
    @Test
    public void theGuidesLastPageLeadsThroughTheServerChoiceToTheScan() {
        Application app = RuntimeEnvironment.getApplication();
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class).setup().get();
        ViewPager pager = (ViewPager) lead.findViewById(R.id.lead_pager_1);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Runs the main-thread work the page change queued, so the last page's views can be found
        // by the tap below.
        shadowOf(Looper.getMainLooper()).idle();
        lead.findViewById(R.id.fragment_lead_3_textview_setting).performClick();
        Intent choice = shadowOf(lead).getNextStartedActivity();
        assertEquals(SelectServer.class.getName(), choice.getComponent().getClassName());

        SelectServer select = Robolectric.buildActivity(SelectServer.class, choice).setup().get();
        ListView servers = (ListView) select.findViewById(R.id.serverListView);
        assertEquals(2, servers.getCount());
        // populateItems creates the row views that performItemClick needs. Position 1 is the
        // second server, matching host2 and serverIndex 1 below.
        shadowOf(servers).populateItems();
        shadowOf(servers).performItemClick(1);
        assertEquals(BlinkServerHost.host2, HostStorage.getHost(app));
        assertEquals(BlinkServerHost.host2, AppConfig.host);
        assertEquals(BlinkServerHost.host2, ApiConfig.host);
        assertEquals(1, AppConfig.serverIndex);
        assertTrue(select.isFinishing());
        assertEquals(ScanActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
