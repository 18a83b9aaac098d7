/*
 * Edits a router's WAN connection in one of three modes chosen by the integer extra "data": 15
 * shows five dotted-address fields, 16 reuses the first two fields as a PPPoE name and password,
 * and 71 hides every field. initContent shapes the shared layout for the mode. afterTextChanged
 * keeps Save enabled only while the static fields pass ErrorHandler checks, and Click sends one
 * RouterSetWanCfg request with this activity as its callback. The loading view is shown when a
 * request starts and hidden again in onError or onResponse, and result 0 closes the screen.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.common.callback.RequestCallback;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterSetWanCfgRsp;

public class SetNetWork extends BaseActivity implements RequestCallback, TextWatcher {

	private View contentView = null;
	private TextView ipLabel;
	private EditText ipInput;
	private TextView maskLabel;
	private EditText maskInput;
	private LinearLayout gatewayLayout;
	private EditText gatewayInput;
	private LinearLayout dns1Layout;
	private EditText dns1Input;
	private LinearLayout dns2Layout;
	private EditText dns2Input;
	private TextView saveButton;
	private View loadingView;
	// 15: static IP, 16: PPPoE account, 71: DHCP
	private int wanType = 0;
	private RelativeLayout buttonLayout = null;
	private LinearLayout staticLayout = null;
	/**
	 * Holds the extra "FLAG", which is read only in the type-71 branch, where any value other than
	 * "dhcp" makes Save usable at once.
	 */
	private String flag = null;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void initContent() {
		// getInt yields 0 when the key is absent; 0 matches no case here or in Click, so the
		// layout keeps its defaults and Save sends nothing.
		wanType = getIntent().getExtras().getInt("data");
		flag = getIntent().getExtras().getString("FLAG");
		setTopBackground(R.color.WHITE);
		setRightTextVisible(false);
		setTopTitleColor(R.color.LIGHT_BLUE);
		setTopTextColor(R.color.LIGHT_BLUE);
		contentView = LayoutInflater.from(context).inflate(R.layout.activity_set_valid_net_work, null);
		ipLabel = (TextView) contentView.findViewById(R.id.set_valid_net_work_ip_input_label);
		ipInput = (EditText) contentView.findViewById(R.id.set_valid_net_work_ip_input);
		maskLabel = (TextView) contentView.findViewById(R.id.set_valid_net_work_mask_input_label);
		maskInput = (EditText) contentView.findViewById(R.id.set_valid_net_work_mask_input);
		gatewayLayout = (LinearLayout) contentView.findViewById(R.id.set_valid_net_work_gateway_layout);
		gatewayInput = (EditText) contentView.findViewById(R.id.set_valid_net_work_gateway_input);
		dns1Layout = (LinearLayout) contentView.findViewById(R.id.set_valid_net_work_dns_layout);
		dns1Input = (EditText) contentView.findViewById(R.id.set_valid_net_work_dns_input);
		dns2Layout = (LinearLayout) contentView.findViewById(R.id.set_valid_net_work_dns2_layout);
		dns2Input = (EditText) contentView.findViewById(R.id.set_valid_net_work_dns2_input);
		saveButton = (TextView) contentView.findViewById(R.id.set_valid_net_work_save_button);
		loadingView = contentView.findViewById(R.id.set_valid_net_work_loading_layout);
		buttonLayout = (RelativeLayout) contentView.findViewById(R.id.lightup_guide_button_layout);
		staticLayout = (LinearLayout) contentView.findViewById(R.id.set_valid_net_work_layout_label);
		// Stays hidden until a request is in flight.
		loadingView.setVisibility(View.GONE);
		switch (wanType) {
		case 15:
			ipInput.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
			maskInput.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
			gatewayInput.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
			dns1Input.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
			dns2Input.setKeyListener(DigitsKeyListener.getInstance(".0123456789"));
			ipInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			maskInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			gatewayInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			dns1Input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			dns2Input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			setTitle(getResources().getString(R.string.OPTION_Static_IP));
			// Only static mode registers the text watcher, so afterTextChanged never runs for
			// modes 16 and 71.
			ipInput.addTextChangedListener(this);
			maskInput.addTextChangedListener(this);
			gatewayInput.addTextChangedListener(this);
			dns1Input.addTextChangedListener(this);
			dns2Input.addTextChangedListener(this);
			// Save starts disabled and is re-enabled only by afterTextChanged once every
			// applicable field passes.
			setSaveButtonState(false);
			break;
		case 16:
			setTitle(getResources().getString(R.string.OPTION_ADSL_Dialling));
			gatewayLayout.setVisibility(View.GONE);
			dns1Layout.setVisibility(View.GONE);
			dns2Layout.setVisibility(View.GONE);
			// PPPoE reuses the IP and mask rows for the account name and password, relabelled,
			// with the gateway and DNS rows hidden.
			ipLabel.setText(getResources().getString(R.string.Router_Name));
			maskLabel.setText(getResources().getString(R.string.Router_Password));
			// Both fields are limited to the same listed set of letters, digits and punctuation.
			maskInput.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0"));
			ipInput.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" + "`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0"));
			maskInput.setHint("");
			ipInput.setHint("");
			break;
		case 71:
			setTitle(getResources().getString(R.string.OPTION_Dynamic_IP));
			gatewayLayout.setVisibility(View.GONE);
			dns1Layout.setVisibility(View.GONE);
			dns2Layout.setVisibility(View.GONE);
			// DHCP needs no input, so every field and the static block are hidden; the request
			// still sends the fields' current text.
			maskInput.setVisibility(View.GONE);
			ipInput.setVisibility(View.GONE);
			staticLayout.setVisibility(View.GONE);
			// Any FLAG other than "dhcp" enables Save with the active background right away; with
			// "dhcp" the button keeps whatever state the layout gives it.
			if (!flag.equals("dhcp")) {
				saveButton.setClickable(true);
				saveButton.setEnabled(true);
				saveButton.setBackground(getResources().getDrawable(R.drawable.shape_layout_button));
			}
			break;
		}
		buttonLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// Scales the help button's layout to the screen size held by BaseActivity.
		DisplayUtil.adjustLayout(buttonLayout, BaseActivity.screenWidth, BaseActivity.screenHeight);
		setContent(contentView);
	}

	@Override
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.lightup_guide_button_layout:
			ActivityUtils.showHelp(this);
			break;
		case R.id.set_valid_net_work_save_button:
			switch (wanType) {
			case 16:
				// getBytes().length > 0 holds exactly when the text is nonempty, so both name and
				// password must be filled before sending.
				if (ipInput.getText().toString().getBytes().length > 0 && maskInput.getText().toString().getBytes().length > 0) {
					loadingView.setVisibility(View.VISIBLE);
					// The two visible field values fill both the third and fourth arguments and
					// the last two, while the hidden gateway and DNS fields are sent as they
					// stand.
					new RouterContraller().RouterSetWanCfg(Router.getInstance().getMac(), "pppoe", ipInput.getText().toString(), maskInput.getText().toString(), gatewayInput.getText().toString(), dns1Input.getText().toString(), dns2Input.getText().toString(), ipInput.getText().toString(), maskInput.getText().toString(), this);
				} else {
					ToastUtil.show(context, R.string.VALIDATE_INFO_NOT_NULL);
				}
				break;
			case 71:
				loadingView.setVisibility(View.VISIBLE);
				// DHCP sends without any field check; the loading view stays up until a callback
				// arrives.
				new RouterContraller().RouterSetWanCfg(Router.getInstance().getMac(), "dhcp", ipInput.getText().toString(), maskInput.getText().toString(), gatewayInput.getText().toString(), dns1Input.getText().toString(), dns2Input.getText().toString(), ipInput.getText().toString(), maskInput.getText().toString(), this);
				break;
			case 15:
				// Inside this case wanType is 15, so the condition reduces to IP and mask both
				// being nonempty; address format is already enforced by Save being disabled.
				if (ipInput.getText().toString().getBytes().length > 0 && maskInput.getText().toString().getBytes().length > 0 || wanType != 15) {
					loadingView.setVisibility(View.VISIBLE);
					new RouterContraller().RouterSetWanCfg(Router.getInstance().getMac(), "static", ipInput.getText().toString(), maskInput.getText().toString(), gatewayInput.getText().toString(), dns1Input.getText().toString(), dns2Input.getText().toString(), ipInput.getText().toString(), maskInput.getText().toString(), this);
				} else {
					ToastUtil.show(context, R.string.VALIDATE_INFO_NOT_NULL);
				}
				break;
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void afterTextChanged(Editable s) {
		// This runs after any of the five fields changes and re-checks all of them, so the first
		// failing field disables save. The IP uses isUsableIp and the others use isValidAddress.
		if (!ErrorHandler.isUsableIp(ipInput.getText().toString())) {
			setSaveButtonState(false);
		} else {
			if (!ErrorHandler.isValidAddress(maskInput.getText().toString())) {
				setSaveButtonState(false);
			} else {
				// The gateway and both DNS checks are skipped while gatewayLayout is not visible;
				// the DNS checks test gatewayLayout rather than their own rows, so the three rows
				// act as one block.
				if (!ErrorHandler.isValidAddress(gatewayInput.getText().toString()) && gatewayLayout.getVisibility() == View.VISIBLE) {
					setSaveButtonState(false);
				} else {
					if (!ErrorHandler.isValidAddress(dns1Input.getText().toString()) && gatewayLayout.getVisibility() == View.VISIBLE) {
						setSaveButtonState(false);
					} else {
						if (!ErrorHandler.isValidAddress(dns2Input.getText().toString()) && gatewayLayout.getVisibility() == View.VISIBLE) {
							setSaveButtonState(false);
						} else {
							// Reached only when every applicable check has passed.
							setSaveButtonState(true);
						}
					}
				}
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setSaveButtonState(boolean state) {
		saveButton.setEnabled(state);
		saveButton.setClickable(state);
		if (!state) {
			saveButton.setBackground(getResources().getDrawable(R.drawable.shape_layout_button_grey));
		} else {
			saveButton.setBackground(getResources().getDrawable(R.drawable.shape_layout_button));
		}
	}

	@Override
	public void onError(int type, int error) {
		// Hides the loading view first so a failed request does not leave it showing while the
		// error is reported.
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, error);
	}

	@Override
	public void onResponse(int type, Object result) {
		loadingView.setVisibility(View.GONE);
		// Result 0 closes this activity through ActivityManager and then shows the success toast;
		// codes 1 to 4 each map to one message, and any other code only hides the loading view.
		switch (((RouterSetWanCfgRsp) result).getResult()) {
		case 0:
			ActivityManager.getInstance().finishActivity(this);
			ToastUtil.show(context, R.string.OPERATE_SUCCESS);
			break;
		case 1:
			ToastUtil.show(context, R.string.OPERATE_ERROR);
			break;
		case 4:
			ToastUtil.show(context, R.string.EMPTY_RESULT);
			break;
		case 2:
			ToastUtil.show(context, R.string.FORMAT_ERROR);
			break;
		case 3:
			ToastUtil.show(context, R.string.ROUTER_NOT_CORRECT);
			break;
		}
	}
}
