/*
 * Shows a password form for joining the upstream network held in the Repeater singleton, then asks
 * the router to switch to DHCP repeater mode. The password row is hidden for open networks.
 * onClick checks the password length, shows the progress overlay and sends RouterSetWispInfo with
 * this fragment as the callback. The overlay is hidden again in onError or onResponse. A result of
 * 0 from onResponse closes the hosting activity.
 */
package com.lanredor.router.View.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Repeater;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterSetWispInfoRsp;

public class DHCPFragment extends Fragment implements android.view.View.OnClickListener,RequestCallback{
   private View rootView=null;
	private LinearLayout pwd_ll;
	private EditText pwd;
	private TextView button;
	/**
	 * Full-screen overlay, sized in onCreateView. It is visible only between a click that sends a
	 * request and the matching reply or error.
	 */
	private  View progressView=null;
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dhcp_fragment, container, false);
		pwd_ll=(LinearLayout)rootView.findViewById(R.id.pwd_ll);
		pwd=(EditText)rootView.findViewById(R.id.pwd);
		button=(TextView)rootView.findViewById(R.id.button);
		progressView=rootView.findViewById(R.id.progress_ll);
		button.setOnClickListener(this);

		// When security is "NONE", the row is set to GONE, and onClick skips the length check.
		if("NONE".equals(Repeater.getInstance().getSecurity())){
			pwd_ll.setVisibility(View.GONE);
		}
		progressView.setVisibility(View.GONE);
		DisplayUtil.setViewSize(progressView, BaseActivity.screenWidth, BaseActivity.screenHeight);
		return rootView;
	}
	
	@Override
	public void onError(int requestId, int code) {
		progressView.setVisibility(View.GONE);
		ErrorHandler.showError(getActivity(), code);
	}
	
	@Override
	public void onResponse(int requestId, Object response) {
		progressView.setVisibility(View.GONE);
    	// The reply is cast to RouterSetWispInfoRsp without a check. Result 0 shows success and
    	// finishes the hosting activity. Results 1 to 4 each show their own toast and leave the
    	// form open. Any other value is ignored, and the overlay stays hidden.
    	switch (((RouterSetWispInfoRsp)response).getResult()) {
		case 0:
			ToastUtil.show(getActivity(), R.string.Configuration_successful);
			ActivityManager.getInstance().finishActivity(getActivity());
			break;
		case 1:
			ToastUtil.show(getActivity(), R.string.rsp_num_01);
			break;
		case 2:
			ToastUtil.show(getActivity(), R.string.rsp_num_08);
			break;
		case 3:
			ToastUtil.show(getActivity(), R.string.rsp_num_09);
			break;
		case 4:
			ToastUtil.show(getActivity(), R.string.Router_NOT_picked_up);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		// A hidden password row (an open network) is not checked. The length is counted in encoded
		// bytes, not characters. "abcdefg" is 7 bytes and is rejected. Four CJK characters take 12
		// bytes in UTF-8 and pass.
		if(pwd_ll.getVisibility()==View.VISIBLE&&pwd.getText().toString().getBytes().length<8){
			ToastUtil.show(getActivity(), R.string.tip_not_less_than_eight);
		}else{
			progressView.setVisibility(View.VISIBLE);
			Repeater repeater=Repeater.getInstance();
			// The network fields come from the Repeater singleton and the target is the current
			// router's MAC. The SSID and the typed password are each passed twice, the mode is the
			// literal "dhcp", and the remaining slots are null. Replies come back to this fragment
			// through RequestCallback.
			new RouterContraller().RouterSetWispInfo(Router.getInstance().getMac(), repeater.getChannel(), repeater.getBssid(), repeater.getSsid(), repeater.getSecurity(), repeater.getArithmetic(), pwd.getText().toString(), repeater.getExt_ch(), repeater.getSsid(), pwd.getText().toString(), "dhcp", null, null, null, null, null,null,null,this);
		}
	}
}
