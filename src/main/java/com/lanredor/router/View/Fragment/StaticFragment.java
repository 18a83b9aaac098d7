/*
 * Collects static-IP settings (address, mask, gateway, two DNS servers and, when needed, a
 * password) and submits them through RouterContraller together with the Repeater singleton's
 * stored network details. onCreateView wires the views and registers this fragment as click
 * listener and text watcher. Every edit reruns validation in afterTextChanged, which toggles the
 * submit button through setSubmitEnabled. A submit click rechecks the password, shows the progress
 * view and sends the request with this fragment as callback. onResponse or onError then hides the
 * progress view and reports the outcome. Both validation paths use the visibility of
 * securityLayout to decide whether a password is required.
 */
package com.lanredor.router.View.Fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Repeater;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.ixlalor.router.bean.RouterSetWispInfoRsp;

public class StaticFragment extends Fragment implements TextWatcher, OnClickListener, RequestCallback {
	
	private View rootView = null;
	/**
	 * Its visibility is the only flag for whether a password is required; it is hidden only when
	 * the repeater's security is "NONE".
	 */
	private LinearLayout securityLayout;
	private EditText passwordEdit;
	private EditText ipEdit;
	private EditText maskEdit;
	private EditText gatewayEdit;
	private EditText dns1Edit;
	private EditText dns2Edit;
	private TextView submitButton;
	/**
	 * Shown while a request is in flight; both onResponse and onError hide it again.
	 */
	private View progressView = null;
	private RelativeLayout helpLayout = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		 rootView = inflater.inflate(R.layout.wisp_static_layout, container, false);
		 securityLayout = (LinearLayout) rootView.findViewById(R.id.repeater_security);
		 passwordEdit = (EditText) rootView.findViewById(R.id.router_static_password);
		 ipEdit = (EditText) rootView.findViewById(R.id.router_static_ipedit);
		 maskEdit = (EditText) rootView.findViewById(R.id.router_static_maskedit);
		 gatewayEdit = (EditText) rootView.findViewById(R.id.router_static_gatewayedit);
		 dns1Edit = (EditText) rootView.findViewById(R.id.router_static_dns1edit);
		 dns2Edit = (EditText) rootView.findViewById(R.id.router_static_dns2edit);
		 submitButton = (TextView) rootView.findViewById(R.id.router_static_submit);
		 progressView = rootView.findViewById(R.id.router_static_progress);
		 helpLayout = (RelativeLayout) rootView.findViewById(R.id.static_help_layout);
		 
		 submitButton.setOnClickListener(this);
		 helpLayout.setOnClickListener(this);
		 
		 
		 // Hiding the password section here makes afterTextChanged and onClick skip every password
		 // check.
		 if ("NONE".equals(Repeater.getInstance().getSecurity())) {
			 securityLayout.setVisibility(View.GONE);
		 }
		 
		 progressView.setVisibility(View.GONE);
		 // Stretches the progress view to the screen width and height held by BaseActivity.
		 DisplayUtil.setViewSize(progressView, BaseActivity.screenWidth, BaseActivity.screenHeight);
		 
		 // All six fields share this watcher, so any edit reruns the full validation in
		 // afterTextChanged.
		 ipEdit.addTextChangedListener(this);
		 maskEdit.addTextChangedListener(this);
		 gatewayEdit.addTextChangedListener(this);
		 dns1Edit.addTextChangedListener(this);
		 dns2Edit.addTextChangedListener(this);
		 passwordEdit.addTextChangedListener(this);
		 
		 // Only the password is checked at creation; the address fields are first validated on the
		 // first edit to any field.
		 if (passwordEdit.getText().toString().getBytes().length <= 0) {
			if (securityLayout.getVisibility() == View.VISIBLE) {
				setSubmitEnabled (false);
			}
		}
	
		 return rootView;
	}
	
	@Override
	public void onError(int requestCode, int error) {
		progressView.setVisibility(View.GONE);
		// ErrorHandler turns the numeric error code into the message shown.
		ErrorHandler.showError(getActivity(), error);
	}
	
	@Override
	public void onResponse(int requestCode, Object result) {
		progressView.setVisibility(View.GONE);
		// The result is cast to RouterSetWispInfoRsp. Code 0 shows success and finishes the
		// hosting activity, and codes 1 to 4 each show their own message. Any other code only
		// hides the progress view.
		switch (((RouterSetWispInfoRsp)result).getResult()) {
		case 0:
			ToastUtil.show(getActivity(), R.string.Router_setting_success);
			ActivityManager.getInstance().finishActivity(getActivity());
			break;
		case 1:
			ToastUtil.show(getActivity(), R.string.Router_setting_failurecon);
			break;
		case 2:
			ToastUtil.show(getActivity(), R.string.macoro);
			break;
		case 3:
			ToastUtil.show(getActivity(), R.string.netseg);
			break;
		case 4:
			ToastUtil.show(getActivity(), R.string.Router_setting_repeater_err0);
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Checks run in order and stop at the first failure: password, then the IP address via
		// isUsableIp, then mask, gateway, DNS1 and DNS2 via isValidAddress. Submit is enabled only
		// if every check passes.
		if (securityLayout.getVisibility() == View.VISIBLE) {
			if (passwordEdit.getText().toString().getBytes().length <= 0) {
				setSubmitEnabled(false);
				return;
			} 
		}
		
		if (!ErrorHandler.isUsableIp(ipEdit.getText().toString())) {
			setSubmitEnabled (false);
			return;
		} 
		if (!ErrorHandler.isValidAddress(maskEdit.getText().toString())) {
			setSubmitEnabled (false);
			return;
		} 
		if (!ErrorHandler.isValidAddress(gatewayEdit.getText().toString())) {
			setSubmitEnabled (false);
			return;
		} 
		if (!ErrorHandler.isValidAddress(dns1Edit.getText().toString())) {
			setSubmitEnabled (false);
			return;
		} 
		if (!ErrorHandler.isValidAddress(dns2Edit.getText().toString())) {
			setSubmitEnabled (false);
			return;
		} 
		setSubmitEnabled (true);
	}

	/**
	 * setBackground needs API 16, which this annotation declares.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setSubmitEnabled(boolean enable) {
		// Disabling also makes the button unclickable and shows the pressed drawable; enabling
		// restores the selector drawable.
		submitButton.setEnabled(enable);
		submitButton.setClickable(enable);
		if (!enable) {
			submitButton.setBackground(getResources().getDrawable(R.drawable.login_submit_pressed));
		}else {
			submitButton.setBackground(getResources().getDrawable(R.drawable.login_submit_selector));
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.router_static_submit:
			// Empty passwords and passwords shorter than 8 characters are rejected with separate
			// messages before any request is made; like afterTextChanged, a hidden password
			// section is not checked.
			boolean needsPassword = securityLayout.getVisibility() == View.VISIBLE;
			if (needsPassword && passwordEdit.getText().toString().getBytes().length <= 0) {
				ToastUtil.show(getActivity(), R.string.Router_setting_passworderr1);
				return;
			}
			
			// Reached only with a non-empty password, so a password of 1 to 7 characters gets this
			// separate message.
			if (needsPassword && passwordEdit.getText().toString().length() < 8) {
				ToastUtil.show(getActivity(), R.string.Router_setting_passworderr4);
				return;
			}
			progressView.setVisibility(View.VISIBLE);
			Repeater repeater = Repeater.getInstance();
			// The repeater's SSID and the typed password each go into two argument positions. They
			// are followed by the mode "static", the five address fields and two nulls, with this
			// fragment as the callback.
			new RouterContraller().RouterSetWispInfo(Router.getInstance().getMac(), repeater.getChannel(), repeater.getBssid(),
					repeater.getSsid(), repeater.getSecurity(), repeater.getArithmetic(), passwordEdit.getText().toString(), 
					repeater.getExt_ch(), repeater.getSsid(), passwordEdit.getText().toString(), "static", 
					ipEdit.getText().toString(), maskEdit.getText().toString(), gatewayEdit.getText().toString(), 
					dns1Edit.getText().toString(), dns2Edit.getText().toString(), null, null, this);
			break;
		case R.id.static_help_layout:
			// The help area opens the shared help screen through ActivityUtils.
			ActivityUtils.showHelp(getActivity());
			break;
		}
	}

}
