/*
 * Shows one connected device's details from the shared RouterInfo and lets the user rename it, set
 * its up and down speed limits, and toggle MAC blocking, ARP binding and reporting. initContent
 * binds the views and copies the three toggle states into local flags. onResume draws the screen
 * with refreshContent and then asks the router for the current limits. Each row tap or dialog
 * confirm shows the loading overlay and sends one RouterContraller request with this activity as
 * the callback. onResponse or onError hides the overlay, and on result 0 onResponse updates
 * RouterInfo or flips the matching flag before redrawing.
 */
package com.lanredor.router.View.Activity;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.RouterInfo;
import com.lanredor.router.R;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.MyListView;
import com.ixlalor.router.bean.RouterGetQosRsp;
import com.ixlalor.router.bean.RouterSetAliasRsp;
import com.ixlalor.router.bean.RouterSetArpBindRsp;
import com.ixlalor.router.bean.RouterSetMacBlackRsp;
import com.ixlalor.router.bean.RouterSetQosRsp;
import com.ixlalor.router.bean.RouterSetReportedRsp;

import java.util.ArrayList;

/**
 *  功能: 单个设备信息界面,有设备限速，静态Mac地址绑定，屏蔽上网等功能
 *
 */
public class Fragment1DeviceContent extends BaseActivity implements
		AdapterView.OnItemClickListener, DialogCallback, RequestCallback {
	private View rootView = null;
	private ImageView osIcon;
	private TextView nameText;
	private TextView macText;
	private TextView ipText;
	private TextView upSpeedText;
	private TextView downSpeedText;
	private MyListView deviceList;
	private TextView editNameButton;
	private LinearLayout headerLayout = null;
	/**
	 * Full-screen overlay shown while a request is pending; onResponse and onError both hide it
	 * first.
	 */
	private View loadingView = null;
	/**
	 * Set from RouterInfo.getInstance() in initContent; refreshContent reads everything it shows
	 * from here, and successful rename and limit changes are written back into it.
	 */
	private RouterInfo deviceInfo = null;
	private RelativeLayout rootLayout = null;

	// 是否屏蔽标志
	private boolean macBlocked = false;
	// 是否绑定标志
	private boolean arpBound = false;
	// 是否上报标志
	private boolean reported = false;
	// item集合
	private ArrayList<Object> items = null;
	// listview适配器
	private ItemAdapter adapter = null;
	// 自定义dialog
	private ConfirmDialog editDialog = null;

	/**
	 * Only the edit-name button acts here. The loading overlay also routes its clicks to this
	 * method and falls through the default branch, so taps on it do nothing while it covers the
	 * screen.
	 */
	@Override
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.device_edit_setting:
			showEditDialog(getResources().getString(R.string.edit_name_title), 0);
			break;
		default:
			break;
		}

	}

	/**
	 * Dispatches on the command id, as the casts show: 21 rename, 22 set limits, 23 get limits, 24
	 * block, 25 ARP bind, 57 report. For the set commands, results 1 to 4 map to the same toasts.
	 * For 23 the codes differ: 1 means not initialized, 3 not logged in, and 2 has no case.
	 */
	@Override
	public void onResponse(int cmd, Object object) {
		loadingView.setVisibility(View.GONE);
		if (cmd == 21) {
			RouterSetAliasRsp response = (RouterSetAliasRsp) object;
			switch (response.getResult()) {
			case 0:
				// The new name is taken from the dialog, not from the response, so editDialog must
				// still be the dialog that was submitted. onDialogConfirm dismissed it but kept
				// the reference, and its input is read back here.
				deviceInfo.setName(editDialog.getInput());
				ToastUtil.show(context, R.string.tip_modify_success);
				refreshContent();
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_pwd_error);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}

		}
		if (cmd == 22) {
			RouterSetQosRsp response = (RouterSetQosRsp) object;
			switch (response.getResult()) {
			case 0:
				// Both limits come from the dialog too. An empty field was sent as "0" but is
				// stored here as empty, and refreshContent turns it back into "0".
				deviceInfo.setUpSpeedLimit(editDialog.getInput());
				deviceInfo.setDowmSpeedLimit(editDialog.getConfirmInput());
				ToastUtil.show(context, R.string.tip_modify_success);
				refreshContent();
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_pwd_error);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
		if (cmd == 23) {
			RouterGetQosRsp response = (RouterGetQosRsp) object;
			switch (response.getResult()) {
			case 0:
				// Limits fetched in onResume overwrite the local ones; if the router returns null
				// or empty values, refreshContent turns them into "0" before drawing.
				deviceInfo.setUpSpeedLimit(response.getUp_Speed());
				deviceInfo.setDowmSpeedLimit(response.getDl_Speed());
				refreshContent();
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
		if (cmd == 24) {
			RouterSetMacBlackRsp response = (RouterSetMacBlackRsp) object;
			switch (response.getResult()) {
			case 0:
				// The flag flips only after the router confirms, so it keeps matching the router.
				// For example, blocked is false, so a tap sends 1; result 0 then sets the flag
				// true, and the redrawn row shows checked.
				if (macBlocked) {
					macBlocked = false;
				} else {
					macBlocked = true;
				}
				ToastUtil.show(context, R.string.tip_modify_success);
				refreshContent();
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_pwd_error);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
		if (cmd == 25) {
			RouterSetArpBindRsp response = (RouterSetArpBindRsp) object;
			Logger.log(0,
					response.getResult());
			switch (response.getResult()) {
			case 0:
				// Same confirm-then-flip as blocking; the flag decides whether the next tap sends
				// 0 or 1.
				if (arpBound) {
					arpBound = false;
				} else {
					arpBound = true;
				}
				ToastUtil.show(context, R.string.tip_modify_success);
				refreshContent();
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_pwd_error);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
		if (cmd == 57) {
			RouterSetReportedRsp response = (RouterSetReportedRsp) object;
			switch (response.getResult()) {
			case 0:
				// Same confirm-then-flip pattern for the report switch.
				if (reported) {
					reported = false;
				} else {
					reported = true;
				}
				ToastUtil.show(context, R.string.tip_modify_success);
				refreshContent();
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_pwd_error);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * A failure of any command only hides the overlay and shows the error. Flags and RouterInfo
	 * stay unchanged, so a retry sends the same toggle value.
	 */
	@Override
	public void onError(int cmd, int error) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, error);
	}

	/**
	 * type is the value passed to setCallback in showEditDialog: 0 for rename, 1 for limits.
	 */
	@Override
	public void onDialogConfirm(int type) {

		switch (type) {
		case 0:
			// Validation failures return before dismiss, which leaves the dialog open so the user
			// can correct the input.
			if (editDialog.getInput().length() <= 0) {
				ToastUtil.show(context, R.string.tip_device_name_hint_1);
				return;
			}
			// Length is counted in bytes of the default charset, which is UTF-8 on Android. So 18
			// ASCII letters pass, but 7 CJK characters (21 bytes) are rejected.
			if (editDialog.getInput().getBytes().length > 18) {
				ToastUtil.show(context, R.string.tip_device_name_hint_2);
				return;
			}
			loadingView.setVisibility(View.VISIBLE);
			new RouterContraller().RouterSetAlias(Router.getInstance().getMac(), deviceInfo.getMac(), editDialog.getInput(), this);
			break;

		case 1:
			String upLimitText = null;
			String downLimitText = null;
			// Each blank field is sent as "0". For example, a blank up field and a down field of
			// 500 send "0" and "500".
			if (editDialog.getInput() == null
					|| editDialog.getInput().length() == 0) {
				upLimitText = "0";
			} else {
				upLimitText = editDialog.getInput();
			}
			if (editDialog.getConfirmInput() == null
					|| editDialog.getConfirmInput().length() == 0) {
				downLimitText = "0";
			} else {
				downLimitText = editDialog.getConfirmInput();
			}
			loadingView.setVisibility(View.VISIBLE);
			new RouterContraller().RouterSetQos(Router.getInstance().getMac(), deviceInfo.getMac(), deviceInfo.getIp(), upLimitText, downLimitText, this);
			break;
		default:
			break;
		}
		// Reached for a valid name, for the limit case, and for an unknown type.
		editDialog.dismiss();

	}

	@Override
	public void onDialogCancel(int type) {
		editDialog.dismiss();
	}

	/**
	 * refreshContent and every handler depend on the views and deviceInfo assigned here.
	 */
	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_device_content, null);
		setTopBackground(R.color.theme_background);
		setTitle(getResources().getString(
				R.string.fragment1_content_top_title));
		setRightTextVisible(false);
		setTopTitleColor(R.color.white);
		setTopTextColor(R.color.white);
		deviceInfo = RouterInfo.getInstance();
		items = new ArrayList<Object>();
		osIcon = (ImageView) rootView.findViewById(R.id.device_icon);
		nameText = (TextView) rootView.findViewById(R.id.device_name);
		macText = (TextView) rootView.findViewById(R.id.device_mac);
		ipText = (TextView) rootView.findViewById(R.id.device_ip);
		upSpeedText = (TextView) rootView.findViewById(R.id.device_up_speed);
		downSpeedText = (TextView) rootView
				.findViewById(R.id.device_dowm_speed);
		deviceList = (MyListView) rootView.findViewById(R.id.device_list);
		editNameButton = (TextView) rootView
				.findViewById(R.id.device_edit_setting);
		headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
		loadingView = rootView.findViewById(R.id.fragment12_loading_view);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);
		loadingView.setVisibility(View.GONE);
		// The header takes a fifth of the screen height, e.g. 384 px on a 1920 px screen. Root and
		// overlay are sized to the full screen so the overlay covers everything.
		DisplayUtil.setViewHeight(headerLayout, screenHeight / 5);
		DisplayUtil.setViewSize(rootLayout, screenWidth, screenHeight);
		DisplayUtil.setViewSize(loadingView, screenWidth, screenHeight);
		setContent(rootView);
		// The toggle flags are copied once. Afterwards they change only on confirmed responses,
		// and this class never writes them back to RouterInfo.
		macBlocked = deviceInfo.isBlack();
		arpBound = deviceInfo.isDeviceStatic();
		reported = deviceInfo.isReported();
		editNameButton.setOnClickListener(this);
		deviceList.setOnItemClickListener(this);
		// Giving the overlay a click listener makes it clickable, so while a request runs it
		// consumes touches meant for the rows beneath.
		loadingView.setOnClickListener(this);
	}

	/**
	 * Each toggle row sends the opposite of its current flag: 0 when the flag is set, 1 when it is
	 * not.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Positions follow the row order built in refreshContent: limit, block, ARP bind, report.
		switch (position) {
		// 限速(KBps)
		case 0:
			showEditDialog(getResources().getString(R.string.set_dowm_up_qos_title), 1);
			break;
		// 屏蔽上网
		case 1:
			loadingView.setVisibility(View.VISIBLE);
			Logger.log(1,
					Router.getInstance().getMac());
			if (macBlocked) {
				new RouterContraller().RouterSetMacBlack(Router.getInstance().getMac(), deviceInfo.getMac(), 0, this);
			} else {
				new RouterContraller().RouterSetMacBlack(Router.getInstance().getMac(), deviceInfo.getMac(), 1, this);
			}

			break;
		// 静态ip绑定
		case 2:
			loadingView.setVisibility(View.VISIBLE);
			if (arpBound) {
				new RouterContraller().RouterSetArpBind(Router.getInstance().getMac(), deviceInfo.getMac(), deviceInfo.getIp(), 0, this);
			} else {
				new RouterContraller().RouterSetArpBind(Router.getInstance().getMac(), deviceInfo.getMac(), deviceInfo.getIp(), 1, this);
			}
			break;
		// 上报开关
		case 3:
			loadingView.setVisibility(View.VISIBLE);
			if (reported) {
				new RouterContraller().RouterSetReported(Router.getInstance().getMac(), deviceInfo.getMac(), 0, this);
			} else {
				new RouterContraller().RouterSetReported(Router.getInstance().getMac(), deviceInfo.getMac(), 1, this);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 功能：显示dialog,可显示一个限速dialog或一个修改名称dialog
	 *
	 * @param title
	 *            dialog的标题
	 * @param type
	 *            dialog的类型，0是修改名称，1是限速
	 */
	private void showEditDialog(String title, int type) {
		// A new dialog is built on every call and replaces editDialog, so the confirm and response
		// handlers read the latest one.
		editDialog = new ConfirmDialog(context,
				R.style.dialogWindowAnim);
		editDialog.setCallback(this, type);
		editDialog.setTitle(title);
		switch (type) {
		case 0:
			// Prefills the current name so the user edits it instead of typing it from scratch.
			editDialog.setFirstText(deviceInfo.getName());
			editDialog.setFirstVisible(true);
			break;

		case 1:
			String upLimit = deviceInfo.getUpSpeedLimit();
			String dowmLimt = deviceInfo.getDowmSpeedLimit();
			Logger.log(1, upLimit + "---" + dowmLimt);
			// "0" means no limit, so the field shows the hint instead of a literal 0. upLimit must
			// not be null here; refreshContent, which onResume runs first, replaces null or empty
			// limits with "0".
			if (upLimit.equals("0")) {
				editDialog.setFirstHint(getResources().getString(
						R.string.qos_up_hint));
			} else {
				editDialog.setFirstText(upLimit);
			}
			if (dowmLimt.equals("0")) {
				editDialog.setHint(getResources().getString(
						R.string.qos_down_hint));
			} else {
				editDialog.setSecondText(dowmLimt);
			}
			editDialog.setFirstVisible(true);
			editDialog.setSecondVisible(true);
			editDialog.setFirstInputType(InputType.TYPE_CLASS_NUMBER);
			editDialog.setSecondInputType(InputType.TYPE_CLASS_NUMBER);
			// Both fields accept digits only, five per field, so the largest limit that can be
			// entered is 99999.
			editDialog.setAllowedChars("0123456789");
			editDialog.setSecondDigits("0123456789");
			editDialog.setMaxLength(5);
			editDialog.setSecondMaxLength(5);
			break;
		default:
			break;
		}
		editDialog.show();
	}

	/**
	 * 功能：刷新设备信息和列表内容
	 */
	private void refreshContent() {
		// Clears and rebuilds every row so that flags and limits changed by responses show up in
		// the list.
		items.clear();
		Logger.log(1, ActivityUtils.getState(context)+deviceInfo.getMac());
		nameText.setText(deviceInfo.getName());
		macText.setText(deviceInfo.getMac());
		ipText.setText(deviceInfo.getIp());
		upSpeedText.setText(ActivityUtils.formatSpeed(deviceInfo.getUpspeed()));
		downSpeedText.setText(ActivityUtils.formatSpeed(deviceInfo.getDownspeed()));
		osIcon.setImageDrawable(ErrorHandler.getOsIcon(context, deviceInfo.getOstype()));
		// Only the lowest bit of the numeric sign is used. Sign "6" is binary 110, last digit 0,
		// so the limit row shows the not-switched-on text. Sign "5" is 101, so the row shows both
		// limits.
		String binary = Integer.toBinaryString(Integer
				.parseInt(deviceInfo.getSign()));
		Logger.log(0, ActivityUtils.getState(context)+binary.substring(binary.length() - 1));
		// Null or empty limits become "0" before the rows are built. Labels then read "0KB/S", and
		// showEditDialog can call equals on both values.
		if (deviceInfo.getDowmSpeedLimit() == null
				|| "".equals(deviceInfo.getDowmSpeedLimit())) {
			deviceInfo.setDowmSpeedLimit("0");
		}
		if (deviceInfo.getUpSpeedLimit() == null
				|| "".equals(deviceInfo.getUpSpeedLimit())) {
			deviceInfo.setUpSpeedLimit("0");
		}
		if ("0".equals(binary.substring(binary.length() - 1))) {
			items.add(createItem(
					getResources().getString(R.string.qos_title),
					getResources().getString(
							R.string.qos_content),
							false,
							false,
							getResources().getString(
									R.string.not_switch_on), null));
		} else if ("1".equals(binary.substring(binary.length() - 1))) {
			items.add(createItem(
					getResources().getString(R.string.qos_title),
					getResources().getString(
							R.string.qos_content),
							false,
							false,
							deviceInfo.getUpSpeedLimit() + "KB/S",
							deviceInfo.getDowmSpeedLimit() + "KB/S"));

		}
		// Toggle rows pass true for visibility and their flag as the checked state; the limit row
		// passes false for both.
		items.add(createItem(
				getResources().getString(R.string.single_mac_blocked_title),
				getResources()
				.getString(R.string.single_mac_blocked_title_content),
				true, macBlocked, null, null));
		items.add(createItem(
				getResources().getString(R.string.single_arp_bond_title),
				getResources()
						.getString(R.string.single_arp_bond_title_content),
				true, arpBound, null, null));
		items.add(createItem(getResources().getString(R.string.reported_title),
				getResources().getString(R.string.reported_title_content),
				true, reported, null, null));

		// The adapter is created on the first refresh and only given new data afterwards, so the
		// list keeps the same adapter.
		if (adapter == null) {
			adapter = new ItemAdapter(context, items, "ListView");
			deviceList.setAdapter(adapter);
		} else {
			adapter.updateData(items);
		}
	}

	/**
	 * Draws the cached data first, then fetches fresh limits. On success the reply (command 23)
	 * redraws the screen again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		refreshContent();
		new RouterContraller().RouterGetQos(Router.getInstance().getMac(), deviceInfo.getMac(), this);
	}

	/**
	 * Builds one list row. The two right-hand texts carry the up and down limits for the limit row
	 * and are null for toggle rows. Height comes from one dimension resource, so all rows match.
	 */
	private Object createItem(String listText, String listSubText,
			boolean isVisiable, boolean isCheck, String listRightText,
			String listRightText1) {
		Item item = new Item();
		item.setListText(listText);
		item.setListSubText(listSubText);
		item.setListRightText(listRightText);
		item.setListRightText1(listRightText1);
		item.setVisiable(isVisiable);
		item.setCheck(isCheck);
		item.setHeight((int) getResources().getDimension(
				R.dimen.device_content_list_item_height));
		return item;
	}

}
