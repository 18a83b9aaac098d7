/*
 * Edits the router's LAN address, subnet mask and DHCP address pool. Each resume fetches the
 * current settings, and the reply fills the four fields and the DHCP toggle row; the toggle's
 * state shows or hides the pool and advanced panels. Text watchers re-read every field into the
 * string members. They enable the save button only while the addresses pass ErrorHandler's checks,
 * and a change to the LAN address also moves the pool addresses into its subnet. Saving needs a
 * valid mask and a confirmation in the dialog; the confirm handler then sends all fields with the
 * DHCP flag, and the reply is reported as a toast.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.ixlalor.router.bean.RouterGetLanCfgRsp;
import com.ixlalor.router.bean.RouterSetLanCfgRsp;

import java.util.ArrayList;

public class Fragment3Lan extends BaseActivity implements TextWatcher,OnItemClickListener,DialogCallback,RequestCallback {

	private View contentView = null;
	private ListView listView7 = null;
	private ArrayList<Object> items = null;
	private ItemAdapter adapter = null;
	private Router router = null;
	/** 随着列表项动态显示的控件 */
	private LinearLayout advancedContainer;
	private LinearLayout dhcpContainer;
	private EditText ipEdit;
	private EditText maskEdit;
	EditText startIpEdit;
	EditText endIpEdit;
	private TextView saveButton;
	private RelativeLayout root = null;
	private View loadingView = null;
	/** DHCP动态显示开启标志 */
	private boolean dhcpEnabled = true;
	/** 标识初次进入该页面 用于显示数据 */
	private boolean firstLoad = false;
	/** 自定义提示框 */
	private ConfirmDialog confirmDialog = null;
	/** 地址池结束地址 */
	String endIp = null;
	/** 地址池初始地址 */
	String startIp = null;
	/** 路由器lanIp */
	String lanIp = null;
	/** 掩码 */
	private String mask = null;
	
	
	/**
	* 创建开关项条目
	* @param mainText 主文本内容
	* @return Object对象作为添加到ArrayList中的项条目
	*/
	private Object createToggleItem(String mainText,boolean result) {
		/** 构建切换开关项 */
		Item item = new Item();
		/** 设置主文本 */
		item.setListText(mainText);
		/** 设置开关是否可见 */
		item.setVisiable(true);
		/** 设置列表项高度 */
		item.setHeight((int)getResources().getDimension(2131099652));
		// The switch shows result, the DHCP state passed in by the caller.
		item.setCheck(result);
		return item;
	}
	
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setSaveButtonEnabled(boolean enabled){
		// Enabled state, clickability and background always change together, so the button looks
		// disabled whenever it cannot be tapped.
		saveButton.setEnabled(enabled);
		saveButton.setClickable(enabled);
		if(!enabled){
			saveButton.setBackground(getResources().getDrawable(2130837582));
		}else{
			saveButton.setBackground(getResources().getDrawable(2130837589));
		}
	}
	
	/**
	 * 更新切换开关
	 * @param dhcpOn
	 */
	private void updateAdvancedVisibility(boolean dhcpOn){
		// The toggle row is rebuilt from scratch on each call so it shows dhcpOn.
		items.clear();
		items.add(createToggleItem(getResources().getString(2131165270),dhcpOn));
		adapter.updateData(items);
		// Both panels follow the DHCP state together.
		if(dhcpOn){
			dhcpContainer.setVisibility(View.VISIBLE);
			advancedContainer.setVisibility(View.VISIBLE);
		}else{
			dhcpContainer.setVisibility(View.GONE);
			advancedContainer.setVisibility(View.GONE);
		}
	}
	
	/** start lan */
	/**
	 * 读取文本框中的地址内容
	 */
	final void readFields(){
		// Copies the current text of all four fields into the string members that validateInputs
		// and CustomTextWatcher read, so it must run before either of them.
		endIp = endIpEdit.getText().toString();
		startIp = startIpEdit.getText().toString();
		lanIp = ipEdit.getText().toString();
		mask = maskEdit.getText().toString();
	}
	
	/**
	 * 根据输入的地址判断保存按钮的状态
	 */
	final void validateInputs(){
		// Saving ends up enabled only when the LAN IP passes both checks and, with DHCP on, the
		// start and end addresses pass both checks too. The mask is not checked here but on the
		// save tap. Each failing check disables the button and returns.
		if(ErrorHandler.isValidAddress(lanIp)){
			setSaveButtonEnabled(true);
			if(!ErrorHandler.isUsableIp(lanIp)){
				setSaveButtonEnabled(false);
				return;
			}
			// With DHCP off the pool panels are hidden, so their contents do not affect the
			// button.
			if(dhcpEnabled){
				if(!ErrorHandler.isUsableIp(startIp) ||(!ErrorHandler.isValidAddress(startIp))){
					setSaveButtonEnabled(false);
					return;
				}
				if(!ErrorHandler.isUsableIp(endIp) || (!ErrorHandler.isValidAddress(endIp))){
					setSaveButtonEnabled(false);
					return;
				}
			}
		}else{
			setSaveButtonEnabled(false);
		}
	}
	
	/** end lan */
	
	@Override
	public void Click(View v) {
		int id = v.getId();
		switch (id) {
		// This is the save button's id, as found in initContent. An invalid mask stops here with a
		// message and no dialog.
		case 2131493058:
			if(ErrorHandler.isMaskValid(maskEdit.getText().toString())){
				confirmDialog = new ConfirmDialog(context,2131296582);
				confirmDialog.setMessage(getResources().getString(2131165356));
				// Dialog id 0 comes back in onDialogConfirm or onDialogCancel.
				confirmDialog.setCallback(this, 0);
				confirmDialog.show();
			}else{
				ToastUtil.show(context, 2131165287);
			}
			break;
		case R.id.lan_root:
			// Tapping the background hides the soft keyboard.
			ActivityUtils.hideKeyboard(this);
			break;
		}
	}

	@Override
	public void onError(int reqType, int errorID) {
		ErrorHandler.showError(context, errorID);
		Logger.log(1, firstLoad);
		// When the first fetch after opening fails, the DHCP flag is inverted and the toggle and
		// panels are redrawn. From the initial true, this leaves DHCP shown off, the panels hidden
		// and saving disabled.
		if(firstLoad==true){
			if(dhcpEnabled){
				dhcpEnabled = false;
			}else{
				dhcpEnabled = true;
			}
			updateAdvancedVisibility(dhcpEnabled);
			setSaveButtonEnabled(false);
		}
		loadingView.setVisibility(View.GONE);
		// The flag is cleared after any error, so only the first failure flips the DHCP state.
		if(firstLoad==true) firstLoad = false;
	}

	
	
	@Override
	public void onResponse(int reqType, Object response) {
		loadingView.setVisibility(View.GONE);
		// Any reply, whatever its result, re-enables saving; the field watchers may disable it
		// again as text is set below.
		setSaveButtonEnabled(true);
		if(reqType == 9){
			// firstLoad is cleared on the first fetch reply, so a later error no longer flips
			// DHCP.
			if(firstLoad==true){
				if(firstLoad==true) firstLoad = false;
			}
			RouterGetLanCfgRsp rsp = (RouterGetLanCfgRsp)response;
			/** 清空文本框 */
			ipEdit.setText("");
			maskEdit.setText("");
			startIpEdit.setText("");
			endIpEdit.setText("");
			// Result 0 applies the settings; 1, 3 and 4 show messages; other values leave the
			// fields cleared.
			switch (rsp.getResult()) {
			case 0:
				if("on".equals(rsp.getLandhcp()))
					dhcpEnabled = true;
				else
					dhcpEnabled = false;
				updateAdvancedVisibility(dhcpEnabled);
				Logger.log(0, rsp.getLandhcp()+"--"+rsp.getLanmsk());
				// This read sees the fields still empty; the setText calls below then re-read them
				// through their watchers.
				readFields();
				// The LAN IP is set first, while the pool fields are still empty.
				// CustomTextWatcher then finds no valid pool address to move, so the router's own
				// pool values set next are kept as they are.
				ipEdit.setText(rsp.getLanip());
				maskEdit.setText(rsp.getLanmsk());
				startIpEdit.setText(rsp.getStartip());
				endIpEdit.setText(rsp.getEndip());
				/**刷新适配器*/
				adapter.updateData(items);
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
		// Reply to the save request: each result from 0 to 4 is only reported as a toast.
		if(reqType == 10){
			RouterSetLanCfgRsp rsp = (RouterSetLanCfgRsp)response;
			Logger.log(0, rsp.getResult());
			switch (rsp.getResult()) {
			case 0:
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
	public void afterTextChanged(Editable s) {
		// Shared by the mask and pool fields: re-read everything, then recompute the save button
		// state.
		readFields();
		validateInputs();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onDialogConfirm(int dialogID) {
		loadingView.setVisibility(View.VISIBLE);
		if(dhcpEnabled){
			// With DHCP on, every field must be at least 7 bytes long, the length of the shortest
			// dotted address such as 1.1.1.1. Otherwise a message is shown, the overlay is hidden
			// and nothing is sent.
			if(ipEdit.getText().toString().getBytes().length<7 ||(maskEdit.getText().toString().getBytes().length<7) || (startIpEdit.getText().toString().getBytes().length<7) || (endIpEdit.getText().toString().getBytes().length<7)){
				ToastUtil.show(context, 2131165306);
				loadingView.setVisibility(View.GONE);
			}else{
				// DHCP on is sent as "on", the same text the fetch reply is compared with.
				new RouterContraller().RouterSetLanCfg(router.getMac(), ipEdit.getText().toString(), maskEdit.getText().toString(), "on", startIpEdit.getText().toString(), endIpEdit.getText().toString(),this);
			}
		}else{
			// With DHCP off the flag is sent as the text false, and the fields go out without the
			// length check.
			new RouterContraller().RouterSetLanCfg(router.getMac(), ipEdit.getText().toString(), maskEdit.getText().toString(), "false", startIpEdit.getText().toString(), endIpEdit.getText().toString(),this);
		}
		// The dialog is closed in every branch, including when the length check fails.
		confirmDialog.dismiss();
	}

	@Override
	public void onDialogCancel(int dialogID) {
		confirmDialog.dismiss();
	}

	@Override
	public void initContent() {
		setTopBackground(2131427330);
		setTitle(getResources().getString(2131165274));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		contentView = LayoutInflater.from(context).inflate(2130968626, null);
		/** 初始化控件 */
		dhcpContainer = (LinearLayout)contentView.findViewById(R.id.ll_setting_fragment_lan_connection7);
		advancedContainer = (LinearLayout)contentView.findViewById(R.id.ll_setting_fragment_lan_connection9);
		ipEdit = (EditText)contentView.findViewById(R.id.et_setting_fragment_lan_ipaddr_edit);
		maskEdit = (EditText)contentView.findViewById(R.id.et_setting_fragment_lan_mask_edit);
		startIpEdit = (EditText)contentView.findViewById(R.id.et_setting_fragment_lan_start_ip_edit11);
		endIpEdit = (EditText)contentView.findViewById(R.id.et_setting_fragment_lan_end_ip_edit11);
		saveButton = (TextView)contentView.findViewById(2131493058);
		listView7 = (ListView)contentView.findViewById(R.id.listView7);
		loadingView = contentView.findViewById(2131493059);
		root = (RelativeLayout)contentView.findViewById(R.id.lan_root);
		/** 初始化集合 */
		items = new ArrayList<Object>();
		router =  Router.getInstance();
		/** 构建列表项 */
		items.add(createToggleItem(getResources().getString(2131165270),false));
		adapter = new ItemAdapter(context, items, "ListView");
		listView7.setAdapter(adapter);
		setContent(contentView);
		// Marks the next fetch as the first one, which onError treats specially.
		firstLoad = true;
		/** 设置一个列表项点击的监听器 */
		listView7.setOnItemClickListener(this);
		root.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		loadingView.setOnClickListener(this);
		
		
		
		DisplayUtil.adjustLayout(root, BaseActivity.screenWidth, BaseActivity.screenHeight);
		// The mask and pool fields use this screen as their watcher. The LAN IP uses
		// CustomTextWatcher, which also moves the pool into the new subnet before validating.
		maskEdit.addTextChangedListener(this);
		startIpEdit.addTextChangedListener(this);
		endIpEdit.addTextChangedListener(this);
		ipEdit.addTextChangedListener(new CustomTextWatcher(this));
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// There is only one row, so any tap flips DHCP and redraws the row and the panels.
		if(dhcpEnabled){
			dhcpEnabled = false;
		}else{
			dhcpEnabled = true;
		}
		updateAdvancedVisibility(dhcpEnabled);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The loading view is shown, and the request sent, only when a router MAC is known.
		loadingView.setVisibility(router.getMac() != null ? View.VISIBLE : View.GONE);
		Logger.log(0, router.getMac());
		// Fetches on every resume, so returning to the screen replaces unsaved edits with the
		// router's values; the reply is handled in onResponse as type 9.
		if(router.getMac()!=null)
		new RouterContraller().RouterGetLanCfg(router.getMac(), this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	/**
	 * Watches the LAN IP: re-reads the fields and, while the LAN IP and a pool address are well
	 * formed, moves that pool address into the LAN IP's subnet (its last number kept), then
	 * revalidates.
	 */
	static class CustomTextWatcher implements TextWatcher {
		/**
		 * Lets the watcher read this screen's string members and set its pool fields.
		 */
		private final Fragment3Lan screen;

		CustomTextWatcher(Fragment3Lan screen) {
			this.screen = screen;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			screen.readFields();
			if (ErrorHandler.isValidAddress(screen.lanIp)) {
				String subnet = screen.lanIp.substring(0, screen.lanIp.lastIndexOf('.') + 1);
				if (ErrorHandler.isValidAddress(screen.startIp)) {
					// Setting the pool text fires that field's own watcher, which re-reads and
					// revalidates. It never writes back to the LAN IP, so these calls do not loop.
					screen.startIpEdit.setText(subnet + screen.startIp.substring(screen.startIp.lastIndexOf('.') + 1));
				}
				if (ErrorHandler.isValidAddress(screen.endIp)) {
					screen.endIpEdit.setText(subnet + screen.endIp.substring(screen.endIp.lastIndexOf('.') + 1));
				}
			}
			// If a pool field was rewritten, its watcher already re-read the members, so they hold
			// the moved addresses here.
			screen.validateInputs();
		}
	}
}
