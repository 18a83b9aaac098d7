/*
 * Lets the user pick one of two server hosts before scanning. initContent lists two labelled rows.
 * Tapping one sets AppConfig.host by position, saves it with HostStorage, records serverIndex and
 * passes the host to BlinkRouterSDK, then closes this screen and opens ScanActivity.
 */
package com.lanredor.router.View.Activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanredor.router.R;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.BlinkServerHost;

import java.util.ArrayList;

public class SelectServer extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private View rootView       = null;
	private ListView serverList = null;
	private ArrayList<Object> serverItems = null;
	private ItemAdapter serverAdapter     = null;
	
	/**
	 * The item holds only the label and a fixed row height; the host is chosen by position in
	 * onItemClick, so row order must stay host1 then host2.
	 */
	private Object createServerItem(String tips,String host)
	{
		Item item = new Item();
        item.setListText(tips);
        item.setHeight((int) getResources().getDimension(2131099652));
        return item;
	}

	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(2130968668, null);
		setTitle(getResources().getString(2131165354));
		setTopBackground(2131427330);
        setTopTitleColor(2131427454);
        setTopTextColor(2131427454);
        setRightTextVisible(false);
        setTopImageVisible(false);
        setTopTextVisible(false);
		serverItems = new ArrayList<Object>();
		serverList  = (ListView) rootView.findViewById(R.id.serverListView);
		serverItems.add(createServerItem(getResources().getString(2131165256),BlinkServerHost.host1));
		serverItems.add(createServerItem(getResources().getString(2131165210),BlinkServerHost.host2));
		serverAdapter = new ItemAdapter(context, serverItems, "ListView");
		serverList.setAdapter(serverAdapter);
        setContent(rootView);
        serverList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only positions 0 and 1 change the host; any other position would save the current
		// AppConfig.host unchanged.
		if(position==0)
		{
			AppConfig.host = BlinkServerHost.host1;
		}
		
		if(position==1)
		{
			AppConfig.host = BlinkServerHost.host2;
		}
		// Persisted, recorded and handed to the SDK before leaving, so all three hold the same
		// choice.
		HostStorage.saveHost(SelectServer.this, AppConfig.host);
		AppConfig.serverIndex = position;
		BlinkRouterSDK.setHOST(AppConfig.host);
		ActivityManager.getInstance().removeActivity(SelectServer.this);
		CommonIntent.IntentActivity(context, ScanActivity.class);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is swallowed, so the user leaves only by choosing a server; other keys get the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
