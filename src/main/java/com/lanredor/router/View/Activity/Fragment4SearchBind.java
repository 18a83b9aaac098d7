/*
 * Finds a router on the local network and binds it to the user's account. onResume and the search
 * button start a scan, and a found host (request 58, result 0) is stored in hostInfo before a
 * confirm dialog opens. The dialog mode chain then sets a password (75), checks one (76) or goes
 * straight to the router list. The list reply (77) chooses a rebind when the MAC is already
 * registered, otherwise a new bind, and success in either saves the MAC to the User record and the
 * Router singleton before closing the screen.
 */
package com.lanredor.router.View.Activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.ixlalor.router.bean.BindRouterRsp;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.RebindRouterRsp;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterInfo;
import com.ixlalor.router.bean.RouterSetManPwdRsp;

public class Fragment4SearchBind extends BaseActivity implements
		DialogCallback ,RequestCallback{

	private View rootView=null;
	private View loadingView=null;
	private TextView searchButton=null;
	private ProgressBarCircularIndeterminate progress=null;
	/**
	 * Read from the intent extra "data"; 7 hides the top image and text, blocks Back, and opens
	 * MainActivity after a new bind.
	 */
	private int bindMode=0;
	private String Mac=null;
	private ConfirmDialog inputDialog=null;
	/**
	 * Set only by a successful scan reply; every later dialog and bind step reads it, so they
	 * depend on a scan having succeeded first.
	 */
	private RouterGetHostInfo hostInfo=null;
	@Override
	public void Click(View v) {
		new RouterContraller().RouterGetScanHostInfo(this);
		progress.setVisibility(View.VISIBLE);

	}

	/**
	 * Modes 75 and 76 turn the dialog into password entry, with a 64-character limit and the same
	 * allowed characters for both input fields; 75 also adds a hint and password mode for the
	 * confirmation field, and other modes are plain message dialogs.
	 */
	private void showConfirmDialog(String text,int mode) {
		inputDialog = new ConfirmDialog(context, R.style.loading_dialog);
		inputDialog.setMessage(text);
		if (mode==76||mode==75) {
			inputDialog.setAllowedChars("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0");
			inputDialog.setMaxLength(64);
			inputDialog.setSecondDigits("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0");
			inputDialog.setSecondMaxLength(64);
			inputDialog.setMessage(getResources().getString(R.string.please_input_a_password));
			inputDialog.setTitle(text);
			inputDialog.hideCancelButton();
			inputDialog.setPasswordInput(true);
		}
		if (mode==75) {
			inputDialog.setHint(getResources().getString(R.string.password));
			inputDialog.setPasswordMode(true);
		}
		
		inputDialog.setCallback(this, mode);
		inputDialog.show();
	}
	
	/**
	 * getExtras() must be non-null, so the launching screen has to supply the int "data".
	 */
	@Override
	public void initContent() {
		// 获取跳转数据
		bindMode = this.getIntent().getExtras().getInt("data");
		rootView = LayoutInflater.from(context).inflate(
				R.layout.kbb_intelligent_security_serchblue, null);
		setTopBackground(2131427330);

		setTitle(this.getResources().getString(R.string.kbb_choosedb));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		if (bindMode==7) {
			setTopImageVisible(false);
			setTopTextVisible(false);
		}
		loadingView=rootView.findViewById(R.id.loading);
		searchButton=(TextView)rootView.findViewById(R.id.b1);
		progress = (ProgressBarCircularIndeterminate) rootView
				.findViewById(R.id.pb_progressbar);
		searchButton.setOnClickListener(this);
		
		
		setContent(rootView);
	}
    /**
     * Every return to this screen hides the overlay and scans again, restarting discovery.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	loadingView.setVisibility(View.GONE);
    	new RouterContraller().RouterGetScanHostInfo(this);
    }
	/**
	 * With bindMode 7, Back is consumed so the screen cannot be left before binding; otherwise the
	 * activity is removed from ActivityManager before default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 需要绑定成功后才能进主界面，所以主页不可以返回
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		if (bindMode == 7)
			return true;
		else {
			ActivityManager.getInstance().removeActivity(this);
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The dialog is dismissed before branching. For mode 0 an empty stored password asks to set
	 * one, a non-null non-empty one asks to enter it, and null skips passwords and fetches the
	 * router list; the "" test must come first because "" is also non-null.
	 */
	@Override
	public void onDialogConfirm(int mode) {
		inputDialog.dismiss();
		if (mode==0) {
			if ("".equals(hostInfo.getHostpwd())) {
				showConfirmDialog(getResources().getString(R.string.Please_set_a_password), 75);
			}else if (hostInfo.getHostpwd()!=null) {
				showConfirmDialog(getResources().getString(R.string.please_enter_a_password),76);
			}else if (hostInfo.getHostpwd()==null) {
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().GetRouterList(ErrorHandler.formatMac(hostInfo.getHostmac()), Fragment4SearchBind.this);
			}
		}
		if (mode==76) {
			// The typed password is compared locally with the scanned getHostpwd; on a mismatch
			// the dialog is already gone, so only a new scan reopens it.
			if (!inputDialog.getInput().equals(hostInfo.getHostpwd())) {
				ToastUtil.show(context, R.string.password_is_wrong);
				return ;
			}else {
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().GetRouterList(ErrorHandler.formatMac(hostInfo.getHostmac()), Fragment4SearchBind.this);
			}
		}
		// The new password must be non-empty, match the confirmation and be at least 8 characters,
		// checked in that order: "abc12345" typed twice passes, while "abc1234" fails the length
		// check.
		if (mode==75) {
			if ("".equals(inputDialog.getInput())) {
				ToastUtil.show(context, R.string.please_enter_a_new_password);
			}else if (!inputDialog.getInput().equals(inputDialog.getConfirmInput())) {
				ToastUtil.show(context, R.string.the_passwords_entered_are_not_the_same);
			}else if (inputDialog.getInput().length()<8) {
				ToastUtil.show(context, R.string.the_passwords_set_cannt_be_shorter_than_8_caracters);
			}else{
				Logger.log(1, hostInfo.getHostmac());
				new RouterContraller().RouterSetManPwd(ErrorHandler.formatMac(hostInfo.getHostmac()),inputDialog.getInput(), Fragment4SearchBind.this);
			}
		}
		// Mode 1 is the "password set" dialog; confirming it fetches the router list without
		// showing the overlay.
		if (mode==1) {
			new RouterContraller().GetRouterList(ErrorHandler.formatMac(hostInfo.getHostmac()), Fragment4SearchBind.this);
		}
	}

	@Override
	public void onDialogCancel(int mode) {
		inputDialog.dismiss();
	}

	/**
	 * Any failure, whichever request it belongs to, hides the overlay and spinner and shows the
	 * not-found text.
	 */
	@Override
	public void onError(int requestCode, int errorCode) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, errorCode);
		searchButton.setText(getResources().getString(R.string.router_not_found));
		progress.setVisibility(View.INVISIBLE);

	}

	@Override
	public void onResponse(int requestCode, Object Response) {
		// The overlay is hidden for every reply; request 77 shows it again while the bind request
		// is pending.
		loadingView.setVisibility(View.GONE);
		Logger.log(0, requestCode);
		if (requestCode==58) {
			RouterGetHostInfo getHostInfo=(RouterGetHostInfo)Response;
			switch (getHostInfo.getResult()) {
			case 0:
				progress.setVisibility(View.INVISIBLE);
				searchButton.setText(getResources().getString(R.string.router_not_found));
				// Stored before the dialog opens because onDialogConfirm reads it.
				hostInfo=getHostInfo;
				showConfirmDialog(getResources().getString(R.string.controlBox)+getHostInfo.getHostname(), 0);
				break;
			default:
				progress.setVisibility(View.INVISIBLE);
				searchButton.setText(getResources().getString(R.string.router_not_found));
				break;
			}
		
		}
		
		if (requestCode==77) {
			loadingView.setVisibility(View.VISIBLE);
			String lan_mac=ErrorHandler.formatMac(hostInfo.getHostmac());
			GetRouterListRsp getRouterListRsp=(GetRouterListRsp)Response;
			Logger.log(0,getRouterListRsp.getRouters().toString());
			// an already registered router is rebound, otherwise it is bound anew
			for (RouterInfo routerInfo : getRouterListRsp.getRouters()) {
				// List entries' MACs are compared as returned against the formatMac form of the
				// scanned MAC; the first match triggers a rebind and returns, so BindRouter below
				// runs only when none match.
				if (routerInfo.getMac().equals(lan_mac)) {
					Logger.log(1,routerInfo.getId()+"--"+hostInfo.getHostmac());
					new RouterContraller().RebindRouter(lan_mac,routerInfo.getId(), hostInfo.getHostname(),hostInfo.getHostkey() , String.valueOf(Router.getInstance().getLongitude()), String.valueOf(Router.getInstance().getLatitude()), this);
					return ;
				}
			}
			Logger.log(1,"--"+lan_mac);
			new RouterContraller().BindRouter(lan_mac, hostInfo.getHostname(),hostInfo.getHostkey(), String.valueOf(Router.getInstance().getLongitude()), String.valueOf(Router.getInstance().getLatitude()), this);
		}
		
		// A successful rebind always opens MainActivity, while a new bind under request 60 does so
		// only when bindMode is 7.
		if (requestCode==61) {
			RebindRouterRsp rebindRouterRsp=(RebindRouterRsp)Response;
			switch (rebindRouterRsp.getResult()) {
			case 0:
				saveBoundRouter();
				CommonIntent.IntentActivity(context, MainActivity.class);
				ActivityManager.getInstance().removeActivity(this);
				Logger.log(1, ActivityManager.getInstance().toString());
				ToastUtil.show(context, R.string.binding_succeed);
				break;
			case 1:
				ToastUtil.show(context, R.string.binding_fail);
				break;
			case 2:
				ToastUtil.show(context, R.string.binding_exists);
				break;
			default:
				break;
			}
		}
		
		if (requestCode==60) {
			BindRouterRsp bindRouterRsp=(BindRouterRsp)Response;
			switch (bindRouterRsp.getResult()) {
			case 0:
				saveBoundRouter();
				if (bindMode==7) {
					CommonIntent.IntentActivity(context, MainActivity.class);
				}
				ActivityManager.getInstance().removeActivity(this);
				ToastUtil.show(context, R.string.binding_succeed);
				break;
			case 1:
				ToastUtil.show(context, R.string.binding_fail);
				break;
			case 2:
				ToastUtil.show(context, R.string.binding_exists);
				break;
			default:
				break;
			}
		}
		// Only result 0 reacts, showing the mode 1 dialog whose confirm continues to the router
		// list.
		if (requestCode==35) {
			RouterSetManPwdRsp setManPwdRsp=(RouterSetManPwdRsp)Response;
			switch (setManPwdRsp.getResult()) {
			case 0:
				showConfirmDialog(getResources().getString(R.string.successfully_set_password),1);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Writes the scanned, formatMac-normalised MAC and the ONLINE state onto the User singleton,
	 * updates the stored User record matched by its ID (the update result is only logged), then
	 * sets the same MAC on the Router singleton.
	 */
	private void saveBoundRouter()
	{
		GetDatabaseData dbHelper=new GetDatabaseData(context);
		User user=User.getInstance();
		user.setMac(ErrorHandler.formatMac(hostInfo.getHostmac()));
		user.setLoginState(String.valueOf(User.ONLINE));
		Logger.log(1, dbHelper.update("Router", "User", new String[]{"ID"}, new String[]{user.getID()}, user));
		Router router=Router.getInstance();
		router.setMac(ErrorHandler.formatMac(hostInfo.getHostmac()));
		Router.setRouter(router);
	}
}
