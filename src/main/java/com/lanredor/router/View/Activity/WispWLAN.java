/*
 * Shows three connection-type pages, PPPoE, DHCP and static, in a ViewPager under a tab row, with
 * the Repeater SSID as the title. The order of the fragments list fixes page indices 0, 1 and 2,
 * which Click and updateTabColors use for the matching tabs. Tapping a tab moves the pager and
 * recolors the tabs directly, and a swipe recolors them through onPageSelected, so both routes
 * keep the highlight on the page that is shown.
 */
package com.lanredor.router.View.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanredor.router.Moudle.Repeater;
import com.lanredor.router.R;
import com.lanredor.router.View.Fragment.DHCPFragment;
import com.lanredor.router.View.Fragment.PPPOEFragment;
import com.lanredor.router.View.Fragment.StaticFragment;
import com.lanredor.router.common.adapter.LeadPagerAdapter;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;

import java.util.ArrayList;

public class WispWLAN extends BaseActivity implements ViewPager.OnPageChangeListener {

	private TextView pppoeTab;
	private TextView dhcpTab;
	private TextView staticTab;
	private ViewPager viewPager;
	private View contentView = null;
	private ArrayList<Fragment> fragments = null;
	private LeadPagerAdapter pagerAdapter = null;

	@Override
	public void initContent() {
		setTopBackground(R.color.WHITE);
		setTitle(Repeater.getInstance().getSsid());
		setRightTextVisible(false);
		setTopTitleColor(R.color.LIGHT_BLUE);
		setTopTextColor(R.color.LIGHT_BLUE);
		contentView = LayoutInflater.from(context).inflate(R.layout.activity_wisp_wlan_setup, null);
		fragments = new ArrayList<Fragment>();
		pppoeTab = (TextView) contentView.findViewById(R.id.wisp_wlan_tab_pppoe);
		dhcpTab = (TextView) contentView.findViewById(R.id.wisp_wlan_tab_dhcp);
		staticTab = (TextView) contentView.findViewById(R.id.wisp_wlan_tab_static);
		viewPager = (ViewPager) contentView.findViewById(R.id.wisp_wlan_view_pager);
		// The order must match the tab ids in Click: PPPoE is 0, DHCP is 1 and static is 2.
		fragments.add(new PPPOEFragment());
		fragments.add(new DHCPFragment());
		fragments.add(new StaticFragment());
		pagerAdapter = new LeadPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Registered before the initial selection below, so page changes from this point on
		// recolor the tabs.
		viewPager.setOnPageChangeListener(this);
		pppoeTab.setOnClickListener(this);
		dhcpTab.setOnClickListener(this);
		staticTab.setOnClickListener(this);
		setContent(contentView);
		// Opens on the DHCP page, index 1.
		viewPager.setCurrentItem(1);
	}

	@Override
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.wisp_wlan_tab_pppoe:
			// The tab is recolored here as well as in onPageSelected, so the highlight updates
			// even when the pager reports no change, such as tapping the tab of the page already
			// shown.
			viewPager.setCurrentItem(0);
			updateTabColors(0);
			break;
		case R.id.wisp_wlan_tab_dhcp:
			viewPager.setCurrentItem(1);
			updateTabColors(1);
			break;
		case R.id.wisp_wlan_tab_static:
			viewPager.setCurrentItem(2);
			updateTabColors(2);
			break;
		}
	}

	// Highlights the tab at the given index and resets the other two
	private void updateTabColors(int index) {
		// The chosen tab gets BLUE text on WHITE and the other two get WHITE text on BLUE; an
		// index outside 0 to 2 leaves every color unchanged.
		switch (index) {
		case 0:
			pppoeTab.setTextColor(getResources().getColor(R.color.BLUE));
			pppoeTab.setBackgroundColor(getResources().getColor(R.color.WHITE));
			dhcpTab.setTextColor(getResources().getColor(R.color.WHITE));
			dhcpTab.setBackgroundColor(getResources().getColor(R.color.BLUE));
			staticTab.setTextColor(getResources().getColor(R.color.WHITE));
			staticTab.setBackgroundColor(getResources().getColor(R.color.BLUE));
			break;
		case 1:
			pppoeTab.setTextColor(getResources().getColor(R.color.WHITE));
			pppoeTab.setBackgroundColor(getResources().getColor(R.color.BLUE));
			dhcpTab.setTextColor(getResources().getColor(R.color.BLUE));
			dhcpTab.setBackgroundColor(getResources().getColor(R.color.WHITE));
			staticTab.setTextColor(getResources().getColor(R.color.WHITE));
			staticTab.setBackgroundColor(getResources().getColor(R.color.BLUE));
			break;
		case 2:
			pppoeTab.setTextColor(getResources().getColor(R.color.WHITE));
			pppoeTab.setBackgroundColor(getResources().getColor(R.color.BLUE));
			dhcpTab.setTextColor(getResources().getColor(R.color.WHITE));
			dhcpTab.setBackgroundColor(getResources().getColor(R.color.BLUE));
			staticTab.setTextColor(getResources().getColor(R.color.BLUE));
			staticTab.setBackgroundColor(getResources().getColor(R.color.WHITE));
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int page) {
		// Runs for swipes as well as programmatic moves, keeping the tab row in step with the
		// visible page.
		updateTabColors(page);
	}
}
