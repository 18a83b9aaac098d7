/*
 * Shows a fixed menu of nine wireless-settings entries. Each tap opens the matching settings
 * activity. onCreateView builds the rows once per view creation, binds them through ItemAdapter
 * and adjusts the banner, title and divider. onItemClick maps a list position straight to an
 * activity class. That mapping depends on the rows being added in the same order as the switch
 * cases.
 */
package com.lanredor.router.View.Fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.View.Activity.Fragment2Bwcheck;
import com.lanredor.router.View.Activity.Fragment2DeviceList;
import com.lanredor.router.View.Activity.Fragment2FindSquattersActivity;
import com.lanredor.router.View.Activity.Fragment2GuestNet;
import com.lanredor.router.View.Activity.Fragment2Intrusion;
import com.lanredor.router.View.Activity.Fragment2NetworkOptimization;
import com.lanredor.router.View.Activity.Fragment2Power;
import com.lanredor.router.View.Activity.Fragment2Wifistate;
import com.lanredor.router.View.Activity.Fragment2WispSettings;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;

import java.util.ArrayList;

public class Fragment2 extends Fragment implements AdapterView.OnItemClickListener{
	private View rootView = null;
	private Context context = null;
	private ListView menuList = null;
	private ItemAdapter adapter = null;
	/**
	 * Unlike Fragment1's list, this one is per instance and is rebuilt on every onCreateView, so
	 * rows are never duplicated.
	 */
	private ArrayList<Object> items = null;
	private RelativeLayout bannerLayout = null;
	private TextView titleView = null;
	private TextView descriptionText = null;
	private View divider = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		rootView = inflater.inflate(R.layout.fragment_two, container, false);
		items = new ArrayList<Object>();
		menuList = (ListView) rootView.findViewById(R.id.menu_list);
		bannerLayout = (RelativeLayout) rootView.findViewById(R.id.banner_layout);
		titleView = (TextView) rootView.findViewById(R.id.route_name_view);
		descriptionText = (TextView) rootView.findViewById(R.id.title_text);
		divider = rootView.findViewById(R.id.divider);
		// The add order defines the positions used by onItemClick: device list 0, wifi state 1,
		// squatter check 2, network detection 3, hardware 4, optimisation 5, guest network 6, WISP
		// settings 7, intrusion 8. Reordering these lines means reordering the switch cases too.
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_zaixianshebei1), getResources().getString(R.string.devices), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_yazhanwang), getResources().getString(R.string.wifi_state), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_duoandongshouji), getResources().getString(R.string.occupy_WiFi_check), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_wangluojiancha), getResources().getString(R.string.network_detection), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_zhinengsheqv), getResources().getString(R.string.Hardware_support), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_super_speed), getResources().getString(R.string.Fragment2_Item6), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_keshejiaqu), getResources().getString(R.string.guest_net), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_zhongjiejiankong), getResources().getString(R.string.Fragment2_Item8), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		items.add(createItem(getResources().getDrawable(R.drawable.iconfont_rulinghuangjinjiqi), getResources().getString(R.string.Fragment2_Item9), getResources().getDrawable(R.drawable.iconfont_arrow_right)));
		adapter = new ItemAdapter(context, items, "ListView");
		menuList.setAdapter(adapter);
		// The shared layout's banner and router-name title are hidden. The title text becomes the
		// wireless-settings heading, with 20 dp of top padding.
		bannerLayout.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);
		descriptionText.setTextColor(getResources().getColor(R.color.text_color));
		descriptionText.setText(getResources().getString(R.string.wireless_settings));
		descriptionText.setPadding(0, DisplayUtil.dip2px(context, 20), 0, 0);
		divider.setBackgroundColor(context.getResources().getColor(R.color.divide_line));
		// When ActivityUtils.hasTopPadding() is false, the divider is resized to the full screen
		// width and one item height with no margins, and the heading's padding is removed again.
		if (!ActivityUtils.hasTopPadding()) {
			DisplayUtil.setSizeAndMargins(divider, BaseActivity.screenWidth, (int) getResources().getDimension(R.dimen.itemHeight), 0, 0, 0, 0);
			descriptionText.setPadding(0, 0, 0, 0);
		}
		menuList.setOnItemClickListener(this);
		return rootView;
	}
	
	/**
	 * Each row has an icon, a label and a right-hand arrow, with a height taken from the shared
	 * itemHeight dimension, the same one Fragment1 uses.
	 */
	private Object createItem(Drawable image, String text, Drawable rightImage) {
		Item item = new Item();
		item.setListImage(image);
		item.setListText(text);
		item.setListright(rightImage);
		item.setHeight((int) getResources().getDimension(R.dimen.itemHeight));
		return item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 to 8 each start one activity with the context from onCreateView. Any other
		// position falls through and does nothing.
		switch (position) {
		case 0:
			CommonIntent.IntentActivity(context, Fragment2DeviceList.class);
			break;
			
		case 1:
			CommonIntent.IntentActivity(context, Fragment2Wifistate.class);
			break;
			
		case 2:			
			CommonIntent.IntentActivity(context, Fragment2FindSquattersActivity.class);
			break;
			
		case 3:			
			CommonIntent.IntentActivity(context, Fragment2Bwcheck.class);
			break;
			
		case 4: 
			CommonIntent.IntentActivity(context, Fragment2Power.class);
			break;
			
		case 5:
			CommonIntent.IntentActivity(context, Fragment2NetworkOptimization.class);
			break;
			
		case 6:
			CommonIntent.IntentActivity(context, Fragment2GuestNet.class);
			break;
			
		case 7:
			CommonIntent.IntentActivity(context, Fragment2WispSettings.class);
			break;
			
		case 8:
			CommonIntent.IntentActivity(context, Fragment2Intrusion.class);
			break;	
		}
	}
	
}
