/*
 * Lets the user switch repeater mode on or off from a single check row, and pick an upstream
 * network from the router's scan list. Tapping the check row flips expanded and rebuilds that row.
 * When it turns the mode on, it also shows the loading overlay and asks the router, by the MAC
 * held in Router, for its repeater list. onResponse turns that list into icon rows for the second
 * list and keeps the list itself in repeaterInfos, so a row tapped later maps to the same index.
 * Picking a row copies its fields into the shared Repeater instance and opens WispWLAN.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Repeater;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.ixlalor.router.bean.RepeaterInfo;
import com.ixlalor.router.bean.RouterGetRepeaterInfoRsp;

import java.util.ArrayList;

public class Fragment2WispSettings extends BaseActivity implements OnItemClickListener,
		RequestCallback {
	private View contentView = null;
	private ListView mainListView = null;
	private ListView repeaterListView = null;
	/** 列表的适配器 */
	private ItemAdapter mainAdapter = null;
	/**
	 * Stays null until the first successful repeater reply creates it; later replies only push the
	 * rebuilt rows into it.
	 */
	private ItemAdapter repeaterAdapter = null;
	/** 列表项条目集合 */
	private ArrayList<Object> mainItems = null;
	/**
	 * Rows of the repeater list, rebuilt in place on each successful reply; this same list object
	 * is handed to the adapter.
	 */
	private ArrayList<Object> repeaterItems = null;
	private LinearLayout repeaterContainer = null;
	private View loadingView = null;
	/** 开启扩展 */
	private boolean expanded = false;
	/**
	 * Kept in the same order as repeaterItems, so a tapped row's position indexes it. It is null
	 * until a reply with result 0 arrives, and repeater taps before that are ignored.
	 */
	private ArrayList<RepeaterInfo> repeaterInfos = null;
	
	
	/**
	* 创建带右侧图片的项条目
	* @param leftText 左侧文本内容
	* @param right 右侧图片
	* @return Object对象作为添加到ArrayList中的项条目
	*/
	private Object createIconItem(String leftText,Drawable right) {
		/** 构建扩展列表项 */
		Item item = new Item();
		/** 设置左侧文本 */
		item.setListText(leftText);
		/** 设置右侧图片 */
		item.setListright(right);
		/** 设置列表项高度 */
		item.setHeight((int)getResources().getDimension(2131099652));
		// getDimension gives a float pixel size; the int cast drops any fraction.
		item.setRightImageSize((int)getResources().getDimension(2131099653));
		return item;
	}
	
	
	/**
	* 创建复选框项条目
	* @param mainText 主文本内容
	* @param subText 子文本内容
	* @return Object对象作为添加到ArrayList中的项条目
	*/
	private Object createCheckItem(String mainText,String subText,boolean checked) {
		/** 构建复选框列表项 */
		Item item = new Item();
		/** 设置主文本 */
		item.setListText(mainText);
		/** 设置子文本 */
		item.setListSubText(subText);
		/** 设置复选框是否可见 */
		item.setVisiable(true);
		/** 设置列表项高度 */
		item.setHeight((int)getResources().getDimension(2131099652));
		// The caller passes expanded here, so the check mark shows whether repeater mode is on.
		item.setCheck(checked);
		return item;
	}
	

	@Override
	public void Click(View v) {
		v.getId();
	}

	@Override
	public void onError(int reqType, int errorID) {
		// Any failed request only clears the overlay; expanded and the shown repeater rows stay as
		// they were.
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, errorID);
	}

	@Override
	public void onResponse(int reqType, Object response) {
		loadingView.setVisibility(View.GONE);
		// Only the repeater list reply is handled; a reply of any other type just clears the
		// overlay.
		if(reqType == 54){
			RouterGetRepeaterInfoRsp rsp = (RouterGetRepeaterInfoRsp)response;
			Logger.log(0, rsp.getResult());
			// Result 0 fills the list; 1, 2 and 3 each show their own message; any other value
			// changes nothing.
			switch (rsp.getResult()) {
			case 0:
				repeaterInfos = rsp.getList();
				// Clearing first keeps rows from an earlier reply from piling up under the new
				// ones.
				repeaterItems.clear();
				for(RepeaterInfo r : rsp.getList()){
					// Each row shows the SSID with an icon picked from that network's security and
					// signal values.
					repeaterItems.add(createIconItem(r.getSsid(),ErrorHandler.getSignalDrawable(this.context, r.getSecurity(), r.getSignal())));
				}
				// The adapter is built on the first filled reply only; later replies go through
				// updateData.
				if(repeaterAdapter == null){
					repeaterAdapter = new ItemAdapter(context, repeaterItems, "ListView");
					repeaterListView.setAdapter(repeaterAdapter);
				}else{
					/**刷新适配器*/
					repeaterAdapter.updateData(repeaterItems);
				}
				break;
			case 1:
				ToastUtil.show(context, 2131165402);
				break;
			case 2:
				ToastUtil.show(context, 2131165401);
				break;
			case 3:
				ToastUtil.show(context, 2131165299);
				break;
			}
			
		}
	}

	@Override
	public void initContent() {
		setTopBackground(2131427330);
		setTitle(getResources().getString(2131165438));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		contentView = LayoutInflater.from(context).inflate(2130968682, null);
		/** 初始化集合和控件 */
		mainItems = new ArrayList<Object>();
		repeaterItems = new ArrayList<Object>();
		repeaterContainer = (LinearLayout)contentView.findViewById(R.id.ll_repeaterlist_container);
		mainListView = (ListView)contentView.findViewById(R.id.lv_wispsettings_main);
		repeaterListView = (ListView)contentView.findViewById(R.id.lv_wispsettings_repeaters);
		loadingView = contentView.findViewById(R.id.ll_load_progress_lighttoo);
		/** 构建复选框列表项 */
		mainItems.add(createCheckItem(getResources().getString(2131165436),getResources().getString(2131165437), expanded));
		/** 设置弹出框适应手机屏幕的比例 */
		DisplayUtil.adjustLayout(loadingView, BaseActivity.screenWidth, BaseActivity.screenHeight);
		// The overlay starts hidden and is shown only while a repeater request is out.
		loadingView.setVisibility(View.GONE);
		mainAdapter = new ItemAdapter(context, mainItems, "ListView");
		mainListView.setAdapter(mainAdapter);
		/** 设置列表项的点击事件监听器 */
		mainListView.setOnItemClickListener(this);
		repeaterListView.setOnItemClickListener(this);
		// A click listener makes the overlay clickable, so while it is visible it takes taps meant
		// for the lists under it.
		loadingView.setOnClickListener(this);
		setContent(contentView);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		switch (adapterView.getId()) {
		case R.id.lv_wispsettings_main:
			// The single check row is rebuilt rather than edited, so it picks up the new expanded
			// value.
			mainItems.clear();
			/** 主项列表的点击事件处理 */
			/** 处理复选框的点击事件 */
			if (expanded == true) {
				repeaterContainer.setVisibility(View.GONE);
				repeaterListView.setVisibility(View.GONE);
				expanded = false;
			} 
			else {
				loadingView.setVisibility(View.VISIBLE);
				expanded = true;
				repeaterContainer.setVisibility(View.VISIBLE);
				repeaterListView.setVisibility(View.VISIBLE);
				// The reply comes back to this screen through onResponse or onError; hiding the
				// list again does not stop the later reply from filling it.
				new RouterContraller().RouterGetRepeaterInfo(Router.getInstance().getMac(), this);
			}
			/** 创建父项列表项， */
			mainItems.add(createCheckItem(getResources().getString(2131165436),getResources().getString(2131165437), expanded));
			mainAdapter.updateData(mainItems);
			break;
		case R.id.lv_wispsettings_repeaters:
			/** 子项列表的点击事件处理 */
			if(repeaterInfos!=null){
				// position matches the index in repeaterInfos because both lists were built in the
				// same order.
				RepeaterInfo r = repeaterInfos.get(position);
				// The chosen network is handed to the next screen through the shared Repeater
				// instance, not through the intent.
				Repeater repeater = Repeater.getInstance();
				repeater.setArithmetic(r.getArithmetic());
				repeater.setBssid(r.getBssid());
				repeater.setChannel(r.getChannel());
				repeater.setExt_ch(r.getExt_ch());
				repeater.setSignal(r.getSignal());
				repeater.setSecurity(r.getSecurity());
				repeater.setSsid(r.getSsid());
				CommonIntent.IntentActivity(this.context, WispWLAN.class);
			}
			break;
		}
	}
	
}
