/*
 * Shows one switch row for the Wi-Fi radio of the 2.4 GHz or 5 GHz band and lets the user turn it
 * on or off. onResume and the band tabs query the selected band's state (types 12 and 79). A row
 * tap opens a ConfirmDialog, and confirming sends the switch request for the band in is5g (types
 * 11 and 80). A successful set flips radioOn locally and rebuilds the row instead of querying
 * again. The tabs appear only when the router's mode string marks a dual-band model.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGet5SwitchWifiRsp;
import com.ixlalor.router.bean.RouterGetSwitchWifiRsp;
import com.ixlalor.router.bean.RouterSet5SwitchWifiRsp;
import com.ixlalor.router.bean.RouterSetSwitchWifiRsp;

import java.util.ArrayList;

public class Fragment2Wifistate extends BaseActivity implements AdapterView.OnItemClickListener,DialogCallback,RequestCallback{
	private View rootView=null;
	private ListView switchListView=null;
	private ItemAdapter listAdapter=null;
	private ArrayList<Object> items=null;
	private RelativeLayout wrapperLayout=null;
	private LinearLayout tabLayout=null;
	private TextView band2gTab;
	private TextView band5gTab;
	/**
	 * The state the row shows. It picks the dialog text and flag, and a set success flips it.
	 */
	private boolean radioOn=false;
	private View loadingView=null;
	/**
	 * The selected band, which starts at 2.4 GHz. Every query and set request reads it.
	 */
	private boolean is5g=false;
	/**
	 * Builds a visible list item whose row height comes from a dimension resource.
	 */
	private Object createItem(Drawable drawable,String text,String subtitle,boolean check)
	{
		Item itemObject=new Item();
		itemObject.setListImage(drawable);
		itemObject.setListText(text);
		itemObject.setListSubText(subtitle);
		itemObject.setVisiable(true);
		itemObject.setHeight((int)getResources().getDimension(2131099652));
		itemObject.setCheck(check);
		return itemObject;
	}
	private ConfirmDialog dialog=null;
    /**
     * Flag 0 is used while the radio is on and 1 while it is off. onDialogConfirm sends its choice
     * as the switch value.
     */
    private void showChoiceDialog(String infomation,int flag)
	{
		dialog=new ConfirmDialog(context, 2131296582);
		dialog.setCallback(Fragment2Wifistate.this,flag);
		dialog.setMessage(infomation);
		dialog.show();
	}
	/**
	 * Rebuilds the list from a single item, so the list always has exactly one row, and keeps
	 * radioOn in step with it.
	 */
	private void updateSwitchItem(boolean checked)
    {
    	items.clear();
    	items.add(createItem(getResources().getDrawable(2130903104), getResources().getString(2131165489), getResources().getString(2131165489), checked));
		listAdapter.updateData(items);
    	radioOn=checked;
    }


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		   // Position is ignored, so a tap anywhere on the list opens the dialog for the current
		   // state.
		   if(radioOn)
    	   {
    		   showChoiceDialog(getResources().getString(2131165360),0);
    	   }
    	   else
    	   {
    		   showChoiceDialog(getResources().getString(2131165361),1);
    	   }
	}
	private void querySwitchState()
	{
		if(is5g==false)
		{
			new RouterContraller().RouterGetSwitchWifi(Router.getInstance().getMac(),Fragment2Wifistate.this);
		}
		else
		{
			new RouterContraller().RouterGet5SwitchWifi(Router.getInstance().getMac(),Fragment2Wifistate.this);
		}
	}
	/**
	 * View.setBackground exists from API 16 (Jelly Bean) on; the annotation limits lint's API
	 * check accordingly.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void Click(View v) {
		super.Click(v);
		switch(v.getId())
		{
			case R.id.txt_base_band_2g:
				// Switching tabs shows the loader, restyles both tabs and queries the new band.
				// The row keeps the old band's state until the response arrives.
				loadingView.setVisibility(View.VISIBLE);
				is5g=false;
				band2gTab.setBackground(getResources().getDrawable(2130837658));
				band5gTab.setBackground(getResources().getDrawable(2130837660));
				band2gTab.setTextColor(getResources().getColor(2131427454));
				band5gTab.setTextColor(getResources().getColor(2131427330));
				querySwitchState();
				break;
			case R.id.txt_base_band_5g:
				loadingView.setVisibility(View.VISIBLE);
				is5g=true;
				band2gTab.setBackground(getResources().getDrawable(2130837657));
				band5gTab.setBackground(getResources().getDrawable(2130837661));
				band2gTab.setTextColor(getResources().getColor(2131427330));
				band5gTab.setTextColor(getResources().getColor(2131427454));
				querySwitchState();
				break;
		}
	}
	@Override
	public void onError(int type, int errorcode) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, errorcode);
	}
	@Override
	public void onResponse(int type, Object object) {
		loadingView.setVisibility(View.GONE);
		// set 2.4G wifi switch
		if (type == 11) {
			RouterSetSwitchWifiRsp switchWifiRsp = (RouterSetSwitchWifiRsp) object;
			Logger.log(0, switchWifiRsp.getResult());
			switch (switchWifiRsp.getResult()) {
				case 0:
					// Assumes the request asked for the opposite of the shown state. For example,
					// radioOn true leads to flag 0, and a success sets it to false.
					if (radioOn) {
						radioOn = false;
					} else {
						radioOn = true;
					}
					updateSwitchItem(radioOn);
					ToastUtil.show(context, 2131165358);
					break;
				case 1:
					ToastUtil.show(context, 2131165355);
					break;
				case 2:
					ToastUtil.show(context, 2131165402);
					break;
				case 3:
					ToastUtil.show(context, 2131165401);
					break;
				case 4:
					ToastUtil.show(context, 2131165299);
					break;
			}
		}
		// get 2.4G wifi switch
		if (type == 12) {
			RouterGetSwitchWifiRsp switchWifiRsp = (RouterGetSwitchWifiRsp) object;
			Logger.log(0, switchWifiRsp.getResult());
			switch (switchWifiRsp.getResult()) {
				case 0:
					// A radioon of 0 means off; any other value means on.
					if(switchWifiRsp.getRadioon()==0)
					{
						radioOn=false;
					}
					else{
						radioOn=true;
					}
					updateSwitchItem(radioOn);
					break;
				case 1:
					ToastUtil.show(context, 2131165402);
					break;
				case 3:
					ToastUtil.show(context, 2131165401);
					break;
				case 4:
					ToastUtil.show(context, 2131165299);
					break;
			}
		}
		// get 5G wifi switch
		if(type == 79)
		{
			RouterGet5SwitchWifiRsp switchWifiRsp = (RouterGet5SwitchWifiRsp) object;
			switch (switchWifiRsp.getResult()) {
				case 0:
					if(switchWifiRsp.getRadioon()==0)
					{
						radioOn=false;
					}
					else{
						radioOn=true;
					}
					updateSwitchItem(radioOn);
					break;
				case 1:
					ToastUtil.show(context, 2131165402);
					break;
				case 3:
					ToastUtil.show(context, 2131165401);
					break;
				case 4:
					ToastUtil.show(context, 2131165299);
					break;
			}
		}
		// set 5G wifi switch
		if(type == 80)
		{
			RouterSet5SwitchWifiRsp switchWifiRsp=(RouterSet5SwitchWifiRsp) object;
			Logger.log(0, switchWifiRsp.getResult());
			switch (switchWifiRsp.getResult()) {
				case 0:
					if (radioOn) {
						radioOn = false;
					} else {
						radioOn = true;
					}
					updateSwitchItem(radioOn);
					ToastUtil.show(context, 2131165358);
					break;
				case 1:
					ToastUtil.show(context, 2131165355);
					break;
				case 2:
					ToastUtil.show(context, 2131165402);
					break;
				case 3:
					ToastUtil.show(context, 2131165401);
					break;
				case 4:
					ToastUtil.show(context, 2131165299);
					break;
			}
		}
	}
	@Override
	public void onDialogConfirm(int choice) {
		// The same choice goes to the set call for the selected band. Only choices 0 and 1 send a
		// request, though the loader below is shown either way.
		if(is5g==false)
		{
			if(choice==0){
				new RouterContraller().RouterSetSwitchWifi(Router.getInstance().getMac(), choice, Fragment2Wifistate.this);
			}
			if(choice==1)
			{
				new RouterContraller().RouterSetSwitchWifi(Router.getInstance().getMac(), choice, Fragment2Wifistate.this);
			}
		}
		else
		{
			if(choice==0){
				new RouterContraller().RouterSet5SwitchWifi(Router.getInstance().getMac(), choice, Fragment2Wifistate.this);
			}
			if(choice==1)
			{
				new RouterContraller().RouterSet5SwitchWifi(Router.getInstance().getMac(), choice, Fragment2Wifistate.this);
			}
		}
		dialog.dismiss();
		loadingView.setVisibility(View.VISIBLE);
	}
	@Override
	public void onDialogCancel(int choice) {
		// Cancelling only closes the dialog and sends nothing.
		dialog.dismiss();
	}
	@Override
	public void initContent() {
		rootView=LayoutInflater.from(context).inflate(2130968680, null);
		setTopBackground(2131427330);
		setTitle(getResources().getString(2131165489));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		
		switchListView=(ListView)rootView.findViewById(R.id.fragment2_wifistate_list);
		loadingView=rootView.findViewById(R.id.wifi_switch_loading);
		wrapperLayout=(RelativeLayout)rootView.findViewById(R.id.wifi_state_wrppper);
		tabLayout=(LinearLayout)rootView.findViewById(R.id.fragment2_base_tab);
		band2gTab=(TextView)rootView.findViewById(R.id.txt_base_band_2g);
		band5gTab=(TextView)rootView.findViewById(R.id.txt_base_band_5g);
				
		items=new ArrayList<Object>();
		// The first row shows radioOn's initial false until onResume's query answers.
		items.add(createItem(getResources().getDrawable(2130903104), getResources().getString(2131165489), getResources().getString(2131165489), radioOn));
		listAdapter=new ItemAdapter(context, items,"ListView");
		switchListView.setAdapter(listAdapter);
		
		loadingView.setVisibility(View.GONE);
		Logger.log(1, Router.getInstance().getMode());
		// the band tabs are shown only for dual-band ("D") models
		if(Router.getInstance().getMode()!=null)
		{
			// The fifth dash-separated part must be exactly "D". A mode with fewer than five
			// parts, or a null mode, leaves the tabs as the layout set them.
			String[] modeParts=Router.getInstance().getMode().split("-");
			if(modeParts.length>4 && "D".equals(modeParts[4]))
			{
				tabLayout.setVisibility(View.VISIBLE);
			}
		}

		DisplayUtil.setViewSize(wrapperLayout,screenWidth,screenHeight);
		// The loading view is sized to cover the whole screen.
		DisplayUtil.setViewSize(loadingView, screenWidth, screenHeight);
		
		switchListView.setOnItemClickListener(this);
		band2gTab.setOnClickListener(this);
		band5gTab.setOnClickListener(this);
		loadingView.setOnClickListener(this);
		setContent(rootView);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume queries the band selected last, not always 2.4 GHz.
		loadingView.setVisibility(View.VISIBLE);
		querySwitchState();
	}
}
