/*
 * Shows and changes the router's management password. Each resume shows the loading overlay and
 * asks the router, by the MAC held in Router, for the current password, and a successful reply
 * puts it in the edit box. Tapping save sends the text only if it has at least eight characters.
 * Both replies clear the overlay and report their other results as toasts.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.ixlalor.router.bean.RouterGetManPwdRsp;
import com.ixlalor.router.bean.RouterSetManPwdRsp;

public class Fragment3Manpwd extends BaseActivity implements TextWatcher,RequestCallback {
	private View contentView = null;
	private RelativeLayout container;
	private EditText passwordEdit;
	private TextView saveButton;
	private View loadingView = null;
	
	@Override
	public void Click(View v) {
		int id = v.getId();
		switch (id) {
		// This is the save button's id, as found in initContent.
		case 2131493123:
			// Length counts Java chars: an eight-character password such as abc12345 is sent,
			// while seven or fewer only show a message.
			if(passwordEdit.getText().toString().length()>=8){
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().RouterSetManPwd(Router.getInstance().getMac(), passwordEdit.getText().toString(), this);
			}else{
				ToastUtil.show(context, 2131165321);
			}
			break;
		// This is the background container's id; tapping it hides the soft keyboard.
		case 2131493120:
			ActivityUtils.hideKeyboard(this);
			break;
		}
	}

	@Override
	public void onError(int reqType, int errorID) {
		// Any failed request clears the overlay and shows the message for errorID.
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, errorID);
	}

	@Override
	public void onResponse(int reqType, Object response) {
		loadingView.setVisibility(View.GONE);
		// Type 34 answers the fetch sent from onResume.
		if(reqType == 34){
			/**
			 * 获取到密码 显示初始化数据 
			 */
			RouterGetManPwdRsp rsp = (RouterGetManPwdRsp)response;
			// Result 0 shows the password; 1, 2 and 3 show messages; other values change nothing.
			switch (rsp.getResult()) {
			case 0:
				passwordEdit.setText(rsp.getRoutepwd());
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
		// Type 35 answers the save request; results 0 to 4 each show a message.
		if(reqType == 35){
			RouterSetManPwdRsp rsp = (RouterSetManPwdRsp)response;
			switch (rsp.getResult()) {
			case 0:
				ToastUtil.show(context, 2131165359);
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

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void afterTextChanged(Editable s) {
		if(passwordEdit.getText().toString() != null){
			saveButton.setClickable(true);
			saveButton.setEnabled(true);
			saveButton.setBackground(getResources().getDrawable(2130837589));
		}else{
			saveButton.setClickable(false);
			saveButton.setEnabled(false);
			saveButton.setBackground(getResources().getDrawable(2130837582));
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void initContent() {
		contentView = LayoutInflater.from(context).inflate(2130968640, null);
		setTopBackground(2131427330);
		setTitle(getResources().getString(2131165335));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		
		container = (RelativeLayout)contentView.findViewById(2131493120);
		passwordEdit = (EditText)contentView.findViewById(R.id.pwd_edit);
		saveButton = (TextView)contentView.findViewById(2131493123);
		loadingView = contentView.findViewById(2131492958);
		DisplayUtil.adjustLayout(container, BaseActivity.screenWidth, BaseActivity.screenHeight);
		// Hidden until a request is sent.
		loadingView.setVisibility(View.GONE);
		// A click listener makes the overlay take taps, so while it is shown the fields under it
		// cannot be used.
		loadingView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		container.setOnClickListener(this);
		setContent(contentView);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The overlay stays up until onResponse or onError clears it. Each resume refetches,
		// replacing any unsaved text in the box.
		loadingView.setVisibility(View.VISIBLE);
		new RouterContraller().RouterGetManPwd(Router.getInstance().getMac(), this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
