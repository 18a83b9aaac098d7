/*
 * Shows a diagnostics list for the current router: its connection mode, the chosen server host, an
 * encryption flag and device fields read from the Router singleton. refreshList rebuilds every row
 * from Router.getInstance() and RouterSessionManager state. It runs at start-up, after row taps,
 * after dialog confirms and after successful network responses. Tapping row 0 asks to switch mode,
 * row 1 cycles the server and row 2 toggles AES on the stored host info. The button asks for
 * router info, and replies under request codes 5 and 58 update the Router singleton and the
 * session mode before the list is redrawn.
 */
package com.lanredor.router.View.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.MyListView;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.ixlalor.router.utils.RouterSessionManager;

import java.util.ArrayList;

public class Fragment4AboutmeTestActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, DialogCallback,RequestCallback {

	private View rootView=null;
	private ConfirmDialog inputDialog=null;
	private MyListView listView9=null;
	private TextView clickButton=null;
	private ArrayList<Object> itemList=null;
	private ItemAdapter listAdapter=null;
	/**
	 * Index 0..2 into the three hosts of setServers; initContent seeds it from
	 * AppConfig.serverIndex and row 1 advances it modulo 3.
	 */
	private int serverMode=0;
	/**
	 * Reset from the session's isEncrypted() on every refreshList; onItemClick flips it and writes
	 * it into the host info before rebuilding.
	 */
	private boolean encryption=false;
	/**
	 * Builds one row; check and visiable pass straight through, and a label of "-" marks a spacer
	 * row that gets the height_two dimension instead of the normal row height.
	 */
	private Object addItem(String listText,String listRightText,String listRightText1,boolean check,boolean visiable)
	{
		Item item = new Item();
		item.setListText(listText);
		item.setListRightText(listRightText);
		item.setListRightText1(listRightText1);
		item.setHeight((int)getResources().getDimension(
				R.dimen.basic_user_item_height));
		if (listText.equals("-")) {
			item.setHeight((int)getResources().getDimension(
					R.dimen.height_two));
		}
		
		item.setCheck(check);
		item.setVisiable(visiable);
		return item;
	}
	
	/**
	 * Besides appending the server row, makes that host app-wide by setting AppConfig.host and
	 * serverIndex, passing it to the SDK and persisting it with HostStorage. Because refreshList
	 * calls this on every rebuild, the host is re-applied each time; an index outside 0..2 adds no
	 * row but still re-applies the current AppConfig.host.
	 */
	private void setServers(int index)
	{
		switch (index) {
		case 0:
			itemList.add(addItem("服务器","国内服务器", BlinkServerHost.host1,false,false));
			AppConfig.host = BlinkServerHost.host1;
			AppConfig.serverIndex = 0;
			break;
		case 1:
			itemList.add(addItem("服务器","国外服务器", BlinkServerHost.host2,false,false));
			AppConfig.host = BlinkServerHost.host2;
			AppConfig.serverIndex = 1;
			break;
		case 2:
			itemList.add(addItem("服务器","测试服务器", BlinkServerHost.host3,false,false));
			AppConfig.host = BlinkServerHost.host3;
			AppConfig.serverIndex = 2;
		default:
			break;
		}
		BlinkRouterSDK.setHOST(AppConfig.host);
		HostStorage.saveHost(this, AppConfig.host);
	}
	/**
	 * A new dialog replaces inputDialog on each call; mode comes back in
	 * onDialogConfirm/onDialogCancel, where 1 means switch mode and 0 is an information-only
	 * dialog with Cancel hidden.
	 */
	private void showConfirmDialog(String text,int mode) {
		inputDialog = new ConfirmDialog(context, R.style.loading_dialog);
		inputDialog.setMessage(text);
		if (mode==0) {
			inputDialog.hideCancelButton();
		}
		
		inputDialog.setCallback(this, mode);
		setTitle(this.getResources().getString(R.string.my_develovier_center));
		setTopBackground(2131427330);
		setTopTitleColor(2131427454);
		setTopTextColor(2131427454);
		setRightTextVisible(false); 
		inputDialog.show();
	}
	/**
	 * Row order must match the positions in onItemClick: 0 mode, 1 server, 2 encryption, then a
	 * spacer and the device fields. The mode row is added only for session modes 0, 1 and 2, so
	 * any other mode moves later rows up by one.
	 */
	private void refreshList()
	{
		// Selects the session for the current MAC before RouterSessionManager.mode is read below.
		RouterSessionManager.selectRouter(Router.getInstance().getMac());
		Router router=Router.getInstance();
		itemList.clear();
		if (RouterSessionManager.mode==1) {
			itemList.add(addItem("当前模式","UDP通信/内网模式",null,false,false));
		}
		if (RouterSessionManager.mode==2) {
			itemList.add(addItem("当前模式","TCP通信/外网模式",null,false,false));
		}
		if (RouterSessionManager.mode==0) {
			itemList.add(addItem("当前模式","离线",null,false,false));
		}
		setServers(serverMode);
		// Replaces any value toggled in onItemClick with what the selected session reports.
		if (RouterSessionManager.selectRouter(router.getMac()).isEncrypted()) {
			encryption=true;
		}else{
			encryption=false;
		}
		itemList.add(addItem("加密", null,null,encryption,true));
		itemList.add(addItem("-", "",null,false,false));
		itemList.add(addItem("IP",router.getIP(),null,false,false));
		itemList.add(addItem("设备名称",router.getName(),null,false,false));
		itemList.add(addItem("Mac", router.getMac(),null,false,false));
		itemList.add(addItem("产品类型",router.getType(),null,false,false));
		itemList.add(addItem("产品型号", router.getMode(),null,false,false));
		itemList.add(addItem("标识符", router.getKey(),null,false,false));
		itemList.add(addItem("CPU", router.getCpu(),null,false,false));
		itemList.add(addItem("总内存",router.getRamtotal(),null,false,false));
		itemList.add(addItem("空闲内存",router.getRamfree(),null,false,false));
		// The adapter is created once over itemList; later rebuilds clear and refill that same
		// list and hand it to updateData.
		if (listAdapter==null) {
			listAdapter=new ItemAdapter(context, itemList,"ListView");
			listView9.setAdapter(listAdapter);
		}else{
			listAdapter.updateData(itemList);
		}
		
		
		
	}
	/**
	 * Only the view with this id reacts; the router info reply arrives later in onResponse or
	 * onError.
	 */
	@Override
	public void Click(View v) {
		switch (v.getId()) {
		case 2131493291: 
			new RouterContraller().GetRouterInfo(Router.getInstance().getMac(), this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position==0) {
			showConfirmDialog(getResources().getString(R.string.the_switch_mode), 1);
		}
		// Example: serverMode 2 becomes 3, then 3 % 3 = 0, wrapping back to the first host;
		// refreshList then switches the app-wide host through setServers.
		if (position==1) {
			// cycle through the three servers
			serverMode+=1;
			serverMode=serverMode%3;
			refreshList();
		}
		// Toggling is allowed only when host info exists for this MAC and reports isEncrypt(); the
		// new flag is saved as the AES setting and the list is rebuilt.
		if (position==2) { 
			RouterGetHostInfo hostInfo= RouterSessionManager.getHostInfo(Router.getInstance().getMac());
			if (hostInfo!=null&&hostInfo.isEncrypt()) {
				if (encryption) {
					encryption=false;
				}else{
					encryption=true;
				}
				hostInfo.setAES(encryption);
				RouterSessionManager.saveHostInfo(hostInfo);
				refreshList();
			}else{
				ToastUtil.show(context, R.string.device_does_not_support_encryption);

			}

		}
	}

	/**
	 * itemList must exist and serverMode must be seeded from AppConfig before refreshList runs, so
	 * the current host is kept rather than reset to index 0.
	 */
	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_sencond_order, null);
		listView9=(MyListView)rootView.findViewById(R.id.listView9);
		clickButton=(TextView)rootView.findViewById(2131493291);
		showConfirmDialog(getResources().getString(R.string.please_wait),0);
		itemList=new ArrayList<Object>();
		serverMode=AppConfig.serverIndex;
		setContent(rootView);
		clickButton.setOnClickListener(this);
		listView9.setOnItemClickListener(this);
        refreshList();
	    
	}

	/**
	 * Only request codes 58 and 5 show a toast; other failures are only logged.
	 */
	@Override
	public void onError(int requestCode, int errorCode) {
		Logger.log(0, requestCode);
		if (requestCode==58) {
			ToastUtil.show(context, R.string.already_connected_MiWi_network);
		}
		if (requestCode==5) {
			ToastUtil.show(context, R.string.Unable_to_get_devices_equipment_information);
		}
		
	}

	@Override
	public void onResponse(int requestCode, Object Response) {
	// A scan result counts only when result is 0 and the reported MAC equals the current router
	// MAC, with both sides normalised by formatMac; it then sets UDP mode 1, copies IP and type
	// and stores the MAC in MainActivity.routerMac.
	if (requestCode==58) {
			RouterGetHostInfo hostInfo=(RouterGetHostInfo)Response;
			switch (hostInfo.getResult()) {
			case 0:
				if (ErrorHandler.formatMac(hostInfo.getHostmac()).equals(ErrorHandler.formatMac(Router.getInstance().getMac()))) {
					RouterSessionManager.mode=1;
					Router router=Router.getInstance();
					router.setIP(hostInfo.getHostip());
					MainActivity.routerMac=ErrorHandler.formatMac(hostInfo.getHostmac());
					router.setType(hostInfo.getHosttype());
					Router.setRouter(router);
					refreshList();
					ToastUtil.show(context, R.string.connected_MiWi_network);
				}else{
					ToastUtil.show(context, R.string.already_connected_MiWi_network);
				}
				break;

			default:
				break;
			}
		}
	if (requestCode==5) {
		RouterGetInfoRsp infoRsp=(RouterGetInfoRsp)Response;
		Logger.log(1, ActivityUtils.getState(context)+infoRsp.getLanmac());
		if (infoRsp.getResult()==0) {
			Router router=Router.getInstance();
			// If the reported LAN MAC differs from MainActivity.routerMac, the IP and type from
			// the earlier scan describe another device and are cleared; a non-null operation mode
			// then overrides the type.
			if (!MainActivity.routerMac.equals(ErrorHandler.formatMac(infoRsp.getLanmac()))) {
				router.setIP(null);
				router.setType(null);
			}
			if (infoRsp.getOperationmode()!=null) {
				router.setType(infoRsp.getOperationmode());
			}
			router.setKey(infoRsp.getKey());
			router.setDownSpeed(infoRsp.getDownspeed());
			router.setName(infoRsp.getProducttype());
			router.setUPSpeed(infoRsp.getUpspeed());
			// getVer is split as "model,version": for example "R1,2.0" stores version "2.0" and
			// model "R1".
			router.setVersion(infoRsp.getVer().split(",")[1]);
			router.setMode(infoRsp.getVer().split(",")[0]);
			router.setMac(ErrorHandler.formatMac(infoRsp.getLanmac()));
			router.setCpu(infoRsp.getCpu());
			router.setRamfree(infoRsp.getRamfree());
			router.setRamtotal(infoRsp.getRamtotal());
			Router.setRouter(router);
			ToastUtil.show(context, R.string.theboxhasbeenconnected);
			refreshList();
			
		}if (infoRsp.getResult()==1) {
				ToastUtil.show(context, R.string.request_time_out);
		}if (infoRsp.getResult()==2) {
			ToastUtil.show(context, R.string.failed_to_connect_router);
		}if (infoRsp.getResult()==3) {
			ToastUtil.show(context, R.string.device_is_being_disconnected);
		}
		

	}
		
	}

	@Override
	public void onDialogConfirm(int mode) {
		if (mode==1) {
			if (RouterSessionManager.mode==1) {
				RouterSessionManager.mode=2;
				RouterSessionManager.refreshSession(Router.getInstance().getMac());
				refreshList();
				ToastUtil.show(context, R.string.connected_MiWi_network);
			}else{
				new RouterContraller().RouterGetScanHostInfo(this);
			}
		}
		inputDialog.dismiss();
	}

	@Override
	public void onDialogCancel(int mode) {
		inputDialog.dismiss();
	}

}
