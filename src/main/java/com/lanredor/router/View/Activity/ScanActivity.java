/*
 * Scans for the router host and then gates entry to MainActivity on the device password. The first
 * action tap requests host info. A successful reply (type 58) stores MAC, IP, password and type in
 * the Router singleton and sets hasScanned, so the next tap opens a password dialog or goes
 * straight on. ConfirmDialog reports back through onDialogConfirm with the flag given to
 * showInputDialog, and that flag decides whether to check, set, finish or exit. onResume clears
 * the scan state each time the screen returns.
 */
package com.lanredor.router.View.Activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.common.callback.RequestCallback;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterSetManPwdRsp;

public class ScanActivity extends BaseActivity implements DialogCallback,RequestCallback{
     private View rootView = null;
     private TextView actionButton = null;
     private TextView loginButton = null;
     private TextView hostMacText = null;
     private boolean hasScanned = false;
     private View loadingView = null;
     private ConfirmDialog inputDialog = null;
	
     // flag 75: set a new device password, 76: enter the existing one, 0: exit app, 1: password set
     private void showInputDialog(String text,int flag)
     {
 		inputDialog = new ConfirmDialog(context, 2131296582);
 		inputDialog.setTitle(text);
 		// Input flags turn the dialog into a masked text field with a length limit of 64; the
 		// given text becomes the message and a fixed title replaces it.
 		if(flag==76||flag==75)
 		{
 			inputDialog.setAllowedChars("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0");
 	        inputDialog.setMaxLength(64);
 	        inputDialog.setSecondDigits("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0");
 	        inputDialog.setSecondMaxLength(64);
 	        inputDialog.setTitle(getResources().getString(2131165344));
 	        inputDialog.setMessage(text);
 	        inputDialog.buildInputView();
 	        inputDialog.setPasswordMode(true);
 		}
 		
 		// Setting a new password also shows the second field, which is read back as the
 		// confirmation.
 		if(flag==75)
 		{
 			inputDialog.setHint(getResources().getString(2131165345));
 			inputDialog.setSecondVisible(true);
 		}
 		
 		inputDialog.setCallback(this, flag);
 		inputDialog.show();
     }
	
	 @Override
	public void Click(View v) {
		switch(v.getId())
		{
		case R.id.loginTextView:
			CommonIntent.IntentActivity(this, Login.class, 64);
			break;
		// Same id that initContent uses to find actionButton.
		case 2131493231:
			if(!hasScanned)
			{
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().RouterGetScanHostInfo(ScanActivity.this);
			}else
			{
				Logger.log(0,(Router.getInstance().getPwd()!=null)+"--");
				// An empty stored password is tested first, since "" is also non-null: it asks for
				// a new password. A non-empty one must be entered, and null opens MainActivity
				// directly.
				if("".equals(Router.getInstance().getPwd()))
				{
					showInputDialog(getResources().getString(2131165346),75);
				}else if(Router.getInstance().getPwd()!=null)
				{
					showInputDialog(getResources().getString(2131165343),76);
				}else if(Router.getInstance().getPwd()==null)
				{
					CommonIntent.IntentActivity(context, MainActivity.class);
					ActivityManager.getInstance().removeActivity(ScanActivity.this);
				}
				
			}
			break;
		}
	}

	@Override
	public void onError(int type, int error) {
		Logger.log(1,type);
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, error);
	}

	@Override
	public void onResponse(int type, Object responseObj) {
		loadingView.setVisibility(View.GONE);
		// scan host info
		if(type==58)
		{
			RouterGetHostInfo hostInfo = (RouterGetHostInfo) responseObj;
			Logger.log(1,hostInfo.getHostmac()+"--"+hostInfo.getHostip());
			// Only result 0 is handled; any other result just leaves the overlay hidden and
			// hasScanned unchanged.
			switch(hostInfo.getResult())
			{
			case 0:
				Router router  = Router.getInstance();
				// The formatted MAC is later sent with RouterSetManPwd.
				router.setMac(ErrorHandler.formatMac(hostInfo.getHostmac()));
				router.setIP(hostInfo.getHostip());
				router.setPwd(hostInfo.getHostpwd());
				Logger.log(1, "扫描成功");
				Logger.log(0,hostInfo.getHosttype());
				router.setType(hostInfo.getHosttype());
				Router.setRouter(router);
				
				hostMacText.setText(router.getMac());
				actionButton.setText(getResources().getString(2131165255));
				hasScanned = true;
				
				break;
			}
		}
		
		// set device password
		if(type==35)
		{
			switch(((RouterSetManPwdRsp) responseObj).getResult())
			{
			case 0:
				// Success shows a dialog with flag 1, whose confirm opens MainActivity.
				showInputDialog(getResources().getString(2131165347), 1);
				break;
			}
		}
	}

	@Override
	public void onDialogConfirm(int flag) {
		// Dismissed first; the inputs are still read from the same object below.
		inputDialog.dismiss();
		if(flag==0)
		{
			ActivityManager.getInstance().onTerminate();
		}
		if(flag==76)
		{
			// A wrong password only shows a toast; the user taps the action button again to get a
			// new dialog.
			if(!inputDialog.getInput().equals(Router.getInstance().getPwd()))
			{
				ToastUtil.show(context, 2131165319);
			}else
			{
				CommonIntent.IntentActivity(context, MainActivity.class);
				ActivityManager.getInstance().removeActivity(ScanActivity.this);
			}
		}
		
		if(flag==75)
		{
			// Checks run in order: empty, mismatch with the confirmation, then fewer than 8
			// characters. For example, a matching 7-character pair fails only the last test.
			if("".equals(inputDialog.getInput()))
			{
				ToastUtil.show(context, 2131165322);
			}else
			{
				if(!inputDialog.getInput().equals(inputDialog.getConfirmInput()))
				{
					ToastUtil.show(context, 2131165340);
				}else
				{
					if(inputDialog.getInput().length()<8)
					{
						ToastUtil.show(context, 2131165320);
					}else
					{
						new RouterContraller().RouterSetManPwd(Router.getInstance().getMac(), inputDialog.getInput(), this);
					}
				}
			}
		}
		if(flag==1)
		{
			CommonIntent.IntentActivity(context, MainActivity.class);
			ActivityManager.getInstance().removeActivity(ScanActivity.this);
		}
		
	}

	@Override
	public void onDialogCancel(int flag) {
		inputDialog.dismiss();
		// showInputDialog always builds a fresh dialog, so clearing the field here loses nothing.
		inputDialog = null;
	}

	@Override
	public void initContent() {
		setTopLayout(0);
		rootView = LayoutInflater.from(context).inflate(2130968662, null);
		actionButton = (TextView) rootView.findViewById(2131493231);
		loginButton  = (TextView) rootView.findViewById(R.id.loginTextView);
		hostMacText  = (TextView) rootView.findViewById(R.id.macTextView);
		loadingView  = rootView.findViewById(2131493233);
		Logger.log(0,User.getInstance().getLoginState());
		actionButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// The listener makes the overlay take taps while it is shown; Click has no case for its
		// id.
		loadingView.setOnClickListener(this);
		setContent(rootView);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Back is consumed and asks for confirmation with flag 0, whose confirm ends the app
			// through ActivityManager.
			showInputDialog(context.getResources().getString(2131165241),0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Each return to this screen drops the previous scan from the UI and requires a new scan,
		// while Router keeps the values it already stored.
		loadingView.setVisibility(View.GONE);
		hostMacText.setText("");
		actionButton.setText(getResources().getString(2131165350));
		hasScanned = false;
	}
	

}
