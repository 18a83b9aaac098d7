/*
 * Shows one of four router device lists, chosen by the "data" intent extra: connected terminals
 * (20), the MAC blacklist (26), ARP static bindings (27) or the quick-connect reported list (56).
 * onResume shows the loading view and sends the matching query through RouterContraller, with this
 * activity as the callback. onResponse turns each reply into Item rows and hands them to
 * terminalListView or to the side list. A row action in the side list reaches onItemOperate, which
 * sends a set request; a success reply removes that row from both items and its bean list. Tapping
 * a terminal copies its fields into the RouterInfo singleton and opens the detail screen.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.RouterInfo;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.adapter.RefreshListAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityCallback;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.RefreshSideListView;
import com.ixlalor.router.bean.RouterBind;
import com.ixlalor.router.bean.RouterBlack;
import com.ixlalor.router.bean.RouterGetArpBindListRsp;
import com.ixlalor.router.bean.RouterGetBlackListRsp;
import com.ixlalor.router.bean.RouterGetReportedRsp;
import com.ixlalor.router.bean.RouterGetTerminalListRsp;
import com.ixlalor.router.bean.RouterReported;
import com.ixlalor.router.bean.RouterSetArpBindRsp;
import com.ixlalor.router.bean.RouterSetMacBlackRsp;
import com.ixlalor.router.bean.RouterSetReportedRsp;
import com.ixlalor.router.bean.RouterTerminal;

import java.util.ArrayList;

/**
 * Serves as the click listener, the controller's request callback and the side list's action
 * callback, so the requests sent here report back into this instance.
 */
public class ListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RequestCallback, ActivityCallback {
	private View rootView = null;
	/**
	 * Shown before each request and hidden again by onResponse or onError, whatever the result
	 * code.
	 */
	private View loadingView = null;
	/* 状态查询的listview */
	private ItemAdapter listAdapter = null;
	/**
	 * Created on the first reply that reaches the end of onResponse, then only updated with the
	 * shared items list.
	 */
	private RefreshListAdapter sideAdapter = null;
	/**
	 * Row models for whichever list is on screen; index i must match index i of the bean list for
	 * the current requestType, since removals use one position for both.
	 */
	private ArrayList<Object> items = null;
	/* 静态分配和黑名单的列表 */
	private RefreshSideListView refreshListView = null;
	private ListView terminalListView = null;
	private ArrayList<RouterTerminal> terminals = null;
	private ArrayList<RouterReported> reportedList = null;
	private ArrayList<RouterBind> bindList = null;
	private ArrayList<RouterBlack> blackList = null;
	/**
	 * Read from the intent in initContent; picks the query in onResume, the set request in
	 * onItemOperate and whether a bind or reported reply builds rows.
	 */
	private int requestType = 0;
	/**
	 * Saved in onItemOperate and used only when the set reply arrives, to remove that row from
	 * items and its bean list.
	 */
	private int selectedPosition = 0;

	/**
	 * Fills the home fields, which are the ones the side list rows use; the int cast truncates the
	 * resource dimension.
	 */
	private Object createHomeItem(Drawable subMenuImage, String subMenuText,
			String strSubText, String strRight, String strRight1) {
		Item item = new Item();
		item.setHomeSubText(strSubText);
		item.setHomeText(subMenuText);
		item.setHomeImage(subMenuImage);
		item.setHomeRight(strRight);
		item.setHomeRight1(strRight1);
		item.setHeight((int) getResources().getDimension(
				R.dimen.qb_px_112));
		return item;
	}

	/**
	 * Items for terminalListView set the list fields. ItemAdapter shows them in its "ListView" mode.
	 */
	private Object createListItem(Drawable subMenuImage, String subMenuText,
			String strSubText, String listText, String listText1) {
		Item item = new Item();
		item.setListSubText(strSubText);
		item.setListText(subMenuText);
		item.setListImage(subMenuImage);
		item.setListRightText(listText);
		item.setListRightText1(listText1);
		item.setHeight((int) getResources().getDimension(
				R.dimen.qb_px_112));
		return item;
	}

	/**
	 * msgType is ignored, so every failed request gets the same handling: hide the spinner and let
	 * ErrorHandler map msgResult to a message.
	 */
	@Override
	public void onError(int msgType, int msgResult) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, msgResult);
	}

	/**
	 * Each msgType branch is a separate if, and every path not returned early ends at the side
	 * adapter update below, including replies whose result code only showed a toast.
	 */
	@Override
	public void onResponse(int msgType, Object result) {
		loadingView.setVisibility(View.GONE);
		/* 终端列表查询 */
		if (msgType == 20) {
			RouterGetTerminalListRsp report = (RouterGetTerminalListRsp) result;
			Logger.log(1, report.getResult());
			switch (report.getResult()) {
			case 0:
				// 获取当前终端个数
				Logger.log(1, ActivityUtils.getState(context) + report.getList().size());
				// terminals and items are cleared and filled together so a click position in
				// terminalListView indexes the same terminal.
				terminals.clear();
				items.clear();
				for (RouterTerminal terminal : report.getList()) {
					terminals.add(terminal);
					Logger.log(1, terminal.getOstype());
					// 分别返回Android IOS windows
					items.add(createListItem(ErrorHandler.getOsIcon(this, terminal.getOstype()), terminal.getName(),
							terminal.getMac(),
							getResources().getString(
									R.string.common_txt_upload_msg)
									+ ActivityUtils.formatSpeed(terminal
											.getUpspeed()),
							getResources().getString(
									R.string.common_txt_download_msg)
									+ ActivityUtils.formatSpeed(terminal
											.getDownspeed())));

				}
				// The first terminal reply builds the adapter in "ListView" mode; later replies,
				// such as those sent again from onResume, only pass the refilled items.
				if (listAdapter == null) {
					listAdapter = new ItemAdapter(
							context,
							items, "ListView");
					terminalListView.setAdapter(listAdapter);
				} else {
					listAdapter.updateData(items);
				}
				// The terminal list uses terminalListView and returns here, so the side list adapter
				// below is never built for it.
				return;
			case 1:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				return;
			case 2:
				ToastUtil.show(
						context, R.string.common_result_format);
				return;
			case 3:
				ToastUtil.show(context,
						R.string.common_result_error);
				return;
			}
		}
		/* 黑名单设置MAC地址 */
		if (msgType == 24) {
			RouterSetMacBlackRsp report = (RouterSetMacBlackRsp) result;
			switch (report.getResult()) {
			case 0:
				ToastUtil.show(context,
						R.string.mine_mdfied_success);
				// items and blackList lose the same index, so later positions still line up; the
				// adapter update at the end of the method redraws the list.
				items.remove(selectedPosition);
				blackList.remove(selectedPosition);
				break;
			case 1:
				ToastUtil.show(
						context,
						R.string.device_set_result_duplicated);
				break;
			case 2:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				break;
			case 3:
				ToastUtil.show(
						context, R.string.common_result_format);
				break;
			case 4:
				ToastUtil.show(context,
						R.string.common_result_error);
				break;
			}
		}
		/* 绑定地址设置MAC地址 */
		if (msgType == 25) {
			RouterSetArpBindRsp report = (RouterSetArpBindRsp) result;
			switch (report.getResult()) {
			case 0:
				ToastUtil.show(context,
						R.string.mine_mdfied_success);
				// Same removal as the blacklist case, but against bindList, which onItemOperate
				// read the MAC and IP from.
				items.remove(selectedPosition);
				bindList.remove(selectedPosition);
				break;
			case 1:
				ToastUtil.show(
						context,
						R.string.device_set_result_duplicated);
				break;
			case 2:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				break;
			case 3:
				ToastUtil.show(
						context, R.string.common_result_format);
				break;
			case 4:
				ToastUtil.show(context,
						R.string.common_result_error);
				break;
			}
		}
		/* 黑名单查询 */
		if (msgType == 26) {
			RouterGetBlackListRsp report = (RouterGetBlackListRsp) result;
			switch (report.getResult()) {
			case 0:
				items.clear();
				// The field now refers to the reply's list, so onItemOperate and the later removal
				// work on that list.
				blackList = report.getList();
				for (RouterBlack device : report.getList()) {
					// 分别返回Android IOS windows图片
					items.add(createHomeItem(ErrorHandler.getOsIcon(this, device.getOstype()), device.getName(), device
							.getMac(), null, null));
				}

				break;
			case 1:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				break;
			case 3:
				ToastUtil.show(
						context, R.string.common_result_format);
				break;
			case 4:
				ToastUtil.show(context,
						R.string.common_result_error);
				break;
			}

		}
		/* ARp绑定列表查询 */
		if (msgType == 27) {
			RouterGetArpBindListRsp report = (RouterGetArpBindListRsp) result;
			switch (report.getResult()) {
			case 0:
				bindList = report.getList();
				// With requestType 20 the bind list is only stored; the method returns before rows
				// are rebuilt or the side adapter is touched.
				if (requestType == 20) {
					return;
				} else {
					items.clear();
					for (RouterBind device : report.getList()) {
						// 分别返回Android IOS windows图片
						items.add(createHomeItem(ErrorHandler.getOsIcon(this, device.getType()), device.getName(), device
								.getMac(), null, null));
					}

				}
				break;
			case 1:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				break;
			case 3:
				ToastUtil.show(
						context, R.string.common_result_format);
				break;
			case 4:
				ToastUtil.show(context,
						R.string.common_result_error);
				break;
			}
		}
		/* 查询快速联网列表 */
		if (msgType == 56) {
			RouterGetReportedRsp report = (RouterGetReportedRsp) result;
			switch (report.getResult()) {
			case 0:
				reportedList = report.getList();
				// As with the bind list, a terminal screen stores the reported list without
				// building rows or updating the side list.
				if (requestType == 20) {
					return;
				} else {
					items.clear();
					for (RouterReported device : report.getList()) {
						// 分别返回Android IOS windows图片
						items.add(createHomeItem(ErrorHandler.getOsIcon(this, device.getOstype()), device.getName(), device
								.getMac(), null, null));
					}
					Logger.log(0, items.size());
				}
				break;
			case 1:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				break;
			case 3:
				ToastUtil.show(
						context, R.string.common_result_format);
				break;
			case 4:
				ToastUtil.show(context,
						R.string.common_result_error);
				break;
			}
		}
		/* 设置快速联网 */
		if (msgType == 57) {
			RouterSetReportedRsp report = (RouterSetReportedRsp) result;
			switch (report.getResult()) {
			case 0:
				// Here the row goes before the toast, unlike codes 24 and 25; the order does not
				// change the result.
				items.remove(selectedPosition);
				reportedList.remove(selectedPosition);
				ToastUtil.show(context,
						R.string.mine_mdfied_success);
				break;
			case 1:
				ToastUtil.show(
						context,
						R.string.device_set_result_duplicated);
				break;
			case 2:
				ToastUtil.show(
						context, R.string.common_result_notlogin);
				break;
			case 3:
				ToastUtil.show(
						context, R.string.common_result_format);
				break;
			case 4:
				ToastUtil.show(context,
						R.string.common_result_error);
				break;
			}
		}

		// Reached by every msgType other than 20, and also by a terminal reply whose result code
		// is not 0 to 3.
		if (sideAdapter == null) {
			sideAdapter = new RefreshListAdapter(
					context, items);
			refreshListView.setAdapter(sideAdapter);
			sideAdapter.setCallback(this);
		} else {
			sideAdapter.updateData(items);
		}
	}

	/**
	 * Sends the set request for the tapped row of the current list. The reply arrives in onResponse
	 * under the same code as requestType.
	 */
	@Override
	public void onItemOperate(int pos, int item) {
		// The spinner stays up until the set reply arrives in onResponse or onError.
		loadingView.setVisibility(View.VISIBLE);
		selectedPosition = pos;
		switch (requestType) {
		case 26:
			// get(pos) throws if pos is past the end of the list, so the side list must show
			// exactly the rows built from this list.
			new RouterContraller().RouterSetMacBlack(
					Router.getInstance().getMac(), blackList.get(pos).getMac(),
					0, this);
			break;
		case 27:
			new RouterContraller().RouterSetArpBind(
					Router.getInstance().getMac(), bindList.get(pos).getMac(),
					bindList.get(pos).getIp(), 0, this);
			break;
		case 56:
			new RouterContraller().RouterSetReported(
					Router.getInstance().getMac(), reportedList.get(pos)
							.getMac(), 0, this);
			break;
		}
	}

	@Override
	public void initContent() {
		// getExtras() must not be null; a missing "data" key gives 0, which matches no case in
		// onResume or onItemOperate, so nothing is requested.
		requestType = getIntent().getExtras().getInt("data");
		rootView = LayoutInflater.from(context).inflate(R.layout.a_fragment_0refresh, null);
		setTopBackground(R.color.white);
		setRightTextVisible(false);
		setTopTitleColor(R.color.common_bottom_text_select);
		setTopTextColor(R.color.common_bottom_text_select);
		refreshListView = (RefreshSideListView) rootView
				.findViewById(R.id.refresh_list_fragment);
		terminalListView = (ListView) rootView.findViewById(R.id.device_listview);
		loadingView = rootView.findViewById(R.id.device_loading_view);
		// Every list starts empty, so a click or reply that arrives before any data reads empty
		// lists rather than null.
		terminals = new ArrayList<RouterTerminal>();
		items = new ArrayList<Object>();
		reportedList = new ArrayList<RouterReported>();
		blackList = new ArrayList<RouterBlack>();
		bindList = new ArrayList<RouterBind>();
		loadingView.setVisibility(View.GONE);
		// Only terminalListView gets this listener; side list actions come in through
		// onItemOperate instead.
		terminalListView.setOnItemClickListener(this);
		setContent(rootView);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the terminal screen fills terminals, and terminalListView is made visible only there.
		RouterTerminal terminal = terminals.get(position);
		RouterInfo.getInstance().setAlias(terminal.getAlias());
		RouterInfo.getInstance().setMac(terminal.getMac());
		RouterInfo.getInstance().setIp(terminal.getIp());
		RouterInfo.getInstance().setDownspeed(terminal.getDownspeed());
		RouterInfo.getInstance().setName(terminal.getName());
		RouterInfo.getInstance().setOstype(terminal.getOstype());
		RouterInfo.getInstance().setSign(terminal.getSign());
		RouterInfo.getInstance().setUpspeed(terminal.getUpspeed());
		// sign is parsed as hex and written in binary with no leading zeros, so the string length
		// tells which flag bits are present. For example, "1" gives "1" (both flags false), "3"
		// gives "11" (static true, reported false) and "6" gives "110" (reported true, static
		// true). A sign that is not valid hex makes parseInt throw.
		String binaryString = Integer.toBinaryString(Integer.parseInt(terminal.getSign(), 16));
		if (binaryString.length() == 1) {
			RouterInfo.getInstance().setDeviceStatic(false);
			RouterInfo.getInstance().setReported(false);
		} else if (binaryString.length() == 2) {
			// With two digits the leading digit is the 2's bit, which is taken as the static flag;
			// reported is always false here.
			char[] c = binaryString.toCharArray();
			if (c[0] == '1') {
				RouterInfo.getInstance().setDeviceStatic(true);
			} else {
				RouterInfo.getInstance().setDeviceStatic(false);
			}
			RouterInfo.getInstance().setReported(false);
		} else {
			// With three or more digits only the first two characters are read: c[0] gives
			// reported and c[1] gives static.
			char[] c = binaryString.toCharArray();
			if (c[1] == '1') {
				RouterInfo.getInstance().setDeviceStatic(true);
			} else if (c[1] == '0') {
				RouterInfo.getInstance().setDeviceStatic(false);
			}
			if (c[0] == '1') {
				RouterInfo.getInstance().setReported(true);
			} else if (c[0] == '0') {
				RouterInfo.getInstance().setReported(false);
			}
		}
		Logger.log(1, "sign---" + binaryString);
		// Opens the detail screen after RouterInfo has been filled for this terminal.
		CommonIntent.IntentActivity(context, Fragment1DeviceContent.class);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is requested again each time the screen resumes, for example on return from the
		// device detail screen. The loading view stays up until onResponse or onError hides it.
		loadingView.setVisibility(View.VISIBLE);
		// Only case 20 makes terminalListView visible; the other codes show their rows in
		// refreshListView, and the title follows the list type.
		switch (requestType) {
		case 20:
			terminalListView.setVisibility(View.VISIBLE);
			setTitle(getResources().getString(R.string.common_top_text_device_state));
			new RouterContraller().RouterGetTerminalList(
					Router.getInstance().getMac(), this);
			break;
		case 26:
			setTitle(getResources().getString(R.string.common_top_text_device_black));
			new RouterContraller().RouterGetBlackList(
					Router.getInstance().getMac(), this);
			break;
		case 56:
			setTitle(getResources().getString(R.string.common_top_text_device_quick_list));
			new RouterContraller().RouterGetReported(
					Router.getInstance().getMac(), "ALL", this);
			break;
		case 27:
			setTitle(getResources().getString(R.string.common_top_text_device_static_list));
			new RouterContraller().RouterGetArpBindList(
					Router.getInstance().getMac(), this);
		}
	}

}
