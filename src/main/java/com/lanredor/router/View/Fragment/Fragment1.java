/*
 * Drives the home tab. It shows the router's speeds, MAC and firmware version in a header, and
 * below them a pull-to-refresh list of connected terminals. onResume and onRefresh each send two
 * requests: router info and the terminal list. onResponse and onError count the replies in
 * responseCount and hide MainActivity.tipView once both have been counted. Info replies update the
 * shared Router and User singletons and redraw the header. List replies rebuild the static items
 * and terminals lists together. onItemClick copies the tapped terminal into RouterInfo, decodes
 * its sign flags, and opens the device detail screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.RouterInfo;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Activity.Fragment1DeviceContent;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.PullToRefreshSwipeMenuListView;
import com.example.administrator.ui_sdk.View.XListViewListener;
import com.example.administrator.ui_sdk.View.pulltorefresh.RefreshTimeUtil;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.ixlalor.router.bean.RouterGetTerminalListRsp;
import com.ixlalor.router.bean.RouterTerminal;
import com.ixlalor.router.utils.RouterSessionManager;

import java.util.ArrayList;

public class Fragment1 extends Fragment implements AdapterView.OnItemClickListener,RequestCallback,XListViewListener{
	private View rootView = null;
	private Context context = null;
	private RelativeLayout parentView = null;
	private PullToRefreshSwipeMenuListView listView = null;
	private TextView upSpeedText = null;
	private TextView downSpeedText = null;
	private TextView macText = null;
	private ItemAdapter adapter = null;
	private TextView versionText = null;
	/**
	 * Static, so the rows survive the fragment being recreated. A new view can show the last list
	 * at once, before any reply arrives.
	 */
	private static ArrayList<Object> items = null;
	private static ArrayList<RouterTerminal> terminals = null;
	private Router router = null;
	private User user = null;
	/**
	 * Counts replies and errors since the last pair of requests. Reaching 2 means both requests
	 * have finished.
	 */
	private int responseCount = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_one, null);
		context = getActivity();
		parentView = (RelativeLayout) rootView.findViewById(R.id.ll1);
		downSpeedText = (TextView) rootView.findViewById(R.id.download_speed_text);
		upSpeedText = (TextView) rootView.findViewById(R.id.upload_speed_text);
		macText = (TextView) rootView.findViewById(R.id.mac_text);
		versionText = (TextView) rootView.findViewById(R.id.version_text);
		listView = (PullToRefreshSwipeMenuListView) rootView.findViewById(R.id.listView);
		// On the first creation the list starts empty and the adapter is built by the first
		// terminal-list reply. On later creations the adapter is bound immediately to the retained
		// rows.
		if (items == null) {
			items = new ArrayList<Object>();
		}
		else {
			adapter = new ItemAdapter(context, items, "ListView");
			listView.setAdapter(adapter);
		}
		// Holds the terminal for each row at the same index as items, and like items outlives the
		// view. onItemClick relies on that alignment.
		if (terminals == null) {
			terminals = new ArrayList<RouterTerminal>();
		}
		// The speed/MAC header takes a third of the screen height.
		DisplayUtil.setViewHeight(parentView, BaseActivity.screenHeight / 3);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		Logger.log(1, BaseActivity.screenHeight + "---" + BaseActivity.screenWidth);
		return rootView;
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Nulling context makes any reply or error that arrives after onStop a no-op. Nulling
		// adapter forces the next terminal-list reply to build and bind a fresh one.
		context = null;
		adapter = null;
		Logger.log(1, "Stop");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resets the counter, shows the loading tip, and restores context before requests go out,
		// so their callbacks are not ignored.
		responseCount = 0;
		MainActivity.tipView.setVisibility(View.VISIBLE);
		router = Router.getInstance();
		context = getActivity();
		// The stored MAC is normalised before it is shown in the header and used as the request
		// target.
		router.setMac(ErrorHandler.formatMac(router.getMac()));
		updateRouterInfo();
		Logger.log(0, "MainActivity" + router.getMac());
		new RouterContraller().GetRouterInfo(router.getMac(), this);
		new RouterContraller().RouterGetTerminalList(router.getMac(), this);
		Logger.log(0, RouterSessionManager.networkState + "当前网络状态");
	}
	
	@Override
	public void onRefresh() {
		// Same pair of requests as onResume. The counter is reset so the tip hides only after two
		// new callbacks.
		new RouterContraller().GetRouterInfo(router.getMac(), this);
		new RouterContraller().RouterGetTerminalList(router.getMac(), this);
		responseCount = 0;
		MainActivity.tipView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadMore() {
		
	}
	
	
	//第一个界面UI
	private void updateRouterInfo() {
		downSpeedText.setText(ActivityUtils.formatSpeed(router.getDownSpeed()));
		upSpeedText.setText(ActivityUtils.formatSpeed(router.getUPSpeed()));
		macText.setText(router.getMac());
		versionText.setText(router.getVersion());
	}
	
	//第一个界面List item定义
	private Object createItem(Drawable image, String text, String subText, String rightText, String upDownText) {
		Item item = new Item();
		item.setListSubText(subText);
		item.setListText(text);
		item.setListImage(image);
		item.setListRightText(rightText);
		item.setListRightText1(upDownText);
		item.setHeight((int) getResources().getDimension(R.dimen.itemHeight));
		return item;
	}
	
	@Override
	public void onError(int requestId, int code) {
		// Errors count toward responseCount only while context is set. Unlike onResponse, the
		// pull-to-refresh header is stopped here only once both requests are done.
		Logger.log(1, requestId);
		if(context!=null){
			responseCount++;
			if(responseCount>=2){
				Logger.log(0,"请求完成");
				MainActivity.tipView.setVisibility(View.GONE);
				listView.stopRefresh();
				listView.stopLoadMore();
				listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(context));
			}
			// DeviceOffline gets the timeout message. Every other code gets the generic network
			// message.
			if(code == BlinkErrorNo.DeviceOffline){
				ToastUtil.show(context, R.string.time_out);
				
			}else
				ToastUtil.show(context, R.string.Please_check_the_network);
		}
	}
	
	@Override
	public void onResponse(int requestId, Object response) {
		if(context!=null){
			responseCount++;
			// Each reply stops the refresh animation, so it ends after the first reply rather than
			// after both.
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(RefreshTimeUtil.getRefreshTime(context));
			Logger.log(0, responseCount + "----");
			//获取路由器状态信息返回
			if (requestId == 5) {
				RouterGetInfoRsp routerGetInfoRsp = (RouterGetInfoRsp) response;
				Logger.log(1, ActivityUtils.getState(context) + "-" + routerGetInfoRsp.getLanmac());
				// Version and speeds are blanked first, so any non-zero result leaves the header
				// showing empty text instead of old values.
				router.setVersion("");
				router.setDownSpeed("");
				router.setUPSpeed("");
				//返回为0说明请求成功
				if (routerGetInfoRsp.getResult() == 0) {
					// If the reply's LAN MAC differs from MainActivity.routerMac, the cached IP
					// and type are cleared. The type is refilled just below when operationmode is
					// present.
					if(!ErrorHandler.formatMac(routerGetInfoRsp.getLanmac()).equals(MainActivity.routerMac)){
						router.setIP(null);
						router.setType(null);
					}	
					if(routerGetInfoRsp.getOperationmode()!=null){
						router.setType(routerGetInfoRsp.getOperationmode());
					}
					router.setKey(routerGetInfoRsp.getKey());
					router.setDownSpeed(routerGetInfoRsp.getDownspeed());
					router.setName(routerGetInfoRsp.getProducttype());
					router.setUPSpeed(routerGetInfoRsp.getUpspeed());
					// ver has the form "mode,version", for example "A,1.0.2" gives mode "A" and
					// version "1.0.2". Without a comma, both are the whole text.
					String[] ver = routerGetInfoRsp.getVer().split(",");
					router.setVersion(ver[ver.length > 1 ? 1 : 0]);
					router.setMode(ver[0]);
					router.setMac(ErrorHandler.formatMac(routerGetInfoRsp.getLanmac()));
					router.setCpu(routerGetInfoRsp.getCpu());
					router.setRamfree(routerGetInfoRsp.getRamfree());
					router.setRamtotal(routerGetInfoRsp.getRamtotal());
					user = User.getInstance();
					// The same formatted LAN MAC is written to both the Router and the User
					// singletons.
					user.setMac(ErrorHandler.formatMac(routerGetInfoRsp.getLanmac()));
					User.setUser(user);
					Router.setRouter(router);
				}
				if(routerGetInfoRsp.getResult() == 1){
					ToastUtil.show(context, R.string.rsp_num_08);
				}
				if(routerGetInfoRsp.getResult() == 2){
					ToastUtil.show(context, R.string.rsp_num_09);
				}
				if(routerGetInfoRsp.getResult() == 3){
					ToastUtil.show(context, R.string.Router_NOT_picked_up);
				}
				updateRouterInfo();
			}
			//获取客户端列表返回
			if (requestId == 20) {
				RouterGetTerminalListRsp routerGetTerminalListRsp = (RouterGetTerminalListRsp) response;
				Logger.log(1, ActivityUtils.getState(context) + routerGetTerminalListRsp.getResult());
				// Both lists are cleared together, which keeps them index-aligned. Results 1 to 3
				// show a toast and leave the list empty.
				terminals.clear();
				items.clear();
				switch (routerGetTerminalListRsp.getResult()) {
					case 0:
						Logger.log(1,ActivityUtils.getState(context) + routerGetTerminalListRsp.getList().size());
						//使用for each 循环（实际上是一个迭代器）
						for(RouterTerminal terminal : routerGetTerminalListRsp.getList()){
							terminals.add(terminal);
							//添加图标
							Drawable image = ErrorHandler.getOsIcon(context,terminal.getOstype());
							items.add(createItem(image,terminal.getName(),terminal.getMac(),getResources().getString(R.string.upspeed)+ActivityUtils.formatSpeed(terminal.getUpspeed()),getResources().getString(R.string.download)+ActivityUtils.formatSpeed(terminal.getDownspeed())));
						}
						break;
					case 1:
						ToastUtil.show(context, R.string.rsp_num_08);
						break;
					case 2:
						ToastUtil.show(context, R.string.rsp_num_09);
						break;
					case 3:
						ToastUtil.show(context, R.string.Router_NOT_picked_up);
						break;
					default:
						break;
				}
				Logger.log(1, "" + adapter);
				// The adapter is built lazily on the first reply, or after onStop() has cleared it.
				// Otherwise the existing one is refreshed.
				if (adapter == null) {
					adapter = new ItemAdapter(context, items, "ListView");
					listView.setAdapter(adapter);
				}
				else{
					adapter.updateData(items);
				}
			}
			// Both requests have answered, so the loading tip is hidden.
			if(responseCount>=2){
				Logger.log(0,"请求完成");
				MainActivity.tipView.setVisibility(View.GONE);
			}
		}
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RouterTerminal terminal = null;
		try {
			// The position is shifted down by one before indexing terminals. Position 0 gives
			// index -1 and a position past the last terminal is out of range. Either one throws,
			// shows the No_device toast (when context is set), and returns without opening
			// anything.
			terminal = terminals.get(position - 1);
		} catch (Exception e) {
			if(context!=null){
				ToastUtil.show(context, R.string.No_device);
		}
			return;
		}
		RouterInfo routerInfo = RouterInfo.getInstance();
		routerInfo.setAlias(terminal.getAlias());
		routerInfo.setMac(terminal.getMac());
		routerInfo.setIp(terminal.getIp());
		routerInfo.setDownspeed(terminal.getDownspeed());
		routerInfo.setName(terminal.getName());
		routerInfo.setOstype(terminal.getOstype());
		routerInfo.setSign(terminal.getSign());
		routerInfo.setUpspeed(terminal.getUpspeed());
		//设备返回的值是十六进制，需要转换成二进制
		Integer signValue = Integer.parseInt(terminal.getSign(),16);//十六进制字符串转10进制
		String binarySign = Integer.toBinaryString(signValue);//十进制转二进制
		if(binarySign.length()==1){
			routerInfo.setDeviceStatic(false);
			routerInfo.setReported(false);
		}else if(binarySign.length()==2){
			if(binarySign.charAt(0)=='1')
				routerInfo.setDeviceStatic(true);
			else
				routerInfo.setDeviceStatic(false);
			routerInfo.setReported(false);
		}else{
			if(binarySign.charAt(1)=='1')
				routerInfo.setDeviceStatic(true);
			else{
				if(binarySign.charAt(1)=='0')
					routerInfo.setDeviceStatic(false);
			}
			
			if(binarySign.charAt(0)=='1'){
				routerInfo.setReported(true);
			}else{
				if(binarySign.charAt(0)=='0'){
					routerInfo.setReported(false);
				}
			}
		}
		
		Logger.log(1, "sign---"+binarySign);
		// RouterInfo has been filled above, and the detail activity is started from the stored
		// context.
		CommonIntent.IntentActivity(context, Fragment1DeviceContent.class);
	}

}
