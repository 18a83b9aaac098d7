/*
 * Collects PPPoE account details, plus a Wi-Fi password when the upstream network is secured. It
 * sends them, together with the upstream network details held in Repeater, as one WISP setup
 * request for the current router. The password row is hidden when Repeater's security is "NONE",
 * and submit validates only the fields that are visible. A progress view is shown on submit and
 * hidden by onResponse or onError. A result of 0 closes the hosting activity.
 */
package com.lanredor.router.View.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Repeater;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterSetWispInfoRsp;

public class PPPOEFragment extends Fragment implements
        View.OnClickListener, RequestCallback {

    private View rootView = null;
    /**
     * Resized to the full screen width and height, and visible only while a request is pending.
     */
    private View progressView = null;
    /**
     * Tapping this background layout hides the soft keyboard.
     */
    private RelativeLayout networkLayout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_connect_7,container,false);

        securityLayout = (LinearLayout) rootView.findViewById(R.id.fragment_connect_7_linearlayout_password);
        wifiPasswordInput = (EditText) rootView.findViewById(R.id.fragment_connect_7_edittext_password);
        pppoeAccountInput = (EditText) rootView.findViewById(R.id.fragment_connect_7_edittext_account);
        pppoePasswordInput = (EditText) rootView.findViewById(R.id.fragment_connect_7_edittext_ppppassword);
        submitButton = (TextView) rootView.findViewById(R.id.fragment_connect_7_textview_submit);
        progressView = rootView.findViewById(R.id.fragment_connect_7_progressview);
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_connect_7_relativelayout);

        // Calling equals on the literal means a null security leaves the password row visible
        // instead of throwing.
        if ("NONE".equals(Repeater.getInstance().getSecurity())) {
            securityLayout.setVisibility(View.GONE);
        }

        progressView.setVisibility(View.GONE);

        submitButton.setOnClickListener(this);
        networkLayout.setOnClickListener(this);

        // The progress view is sized from BaseActivity's screen dimensions so it spans the whole
        // screen.
        DisplayUtil.setViewSize(progressView, BaseActivity.screenWidth, BaseActivity.screenHeight);

        return rootView;
    }

    /**
     * Its visibility is what onClick reads to decide whether a Wi-Fi password is required.
     */
    private LinearLayout securityLayout;
    private EditText wifiPasswordInput;
    private EditText pppoeAccountInput;
    private EditText pppoePasswordInput;
    private TextView submitButton;

    @Override
    public void onError(int type, int error) {
        // Any failed request hides the progress view and shows the error code.
        progressView.setVisibility(View.GONE);
        ErrorHandler.showError(getActivity(), error);
    }

    @Override
    public void onResponse(int type, Object response) {
        progressView.setVisibility(View.GONE);
        // The cast assumes every reply here is a RouterSetWispInfoRsp, because type is not
        // checked. Results 1 to 4 only toast, and other codes show nothing.
        switch(((RouterSetWispInfoRsp) response).getResult()) {
            case 0:  ToastUtil.show(getActivity(), R.string.Prompt_Message_RouterSetWISP_Accept); ActivityManager.getInstance().finishActivity(getActivity()); break; // 设置Repeater参数成功
            case 1: ToastUtil.show(getActivity(), R.string.Prompt_Message_RouterSetWISP_Deny); break; // 设置Repeater参数错误
            case 2: ToastUtil.show(getActivity(), R.string.Login_InvalidUserRouter); break;
            case 3: ToastUtil.show(getActivity(), R.string.Login_InvalidUser); break;
            case 4: ToastUtil.show(getActivity(),R.string.Router_Need_ReBind_Again);break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_connect_7_relativelayout:  ActivityUtils.hideKeyboard(getActivity()); // 点击屏幕，隐藏键盘
                break;
            case R.id.fragment_connect_7_textview_submit: // 提交输入
                // If any of the three fields is empty, the input is rejected before the length
                // check. A hidden Wi-Fi password row (an open network) is not checked.
                boolean needsPassword = securityLayout.getVisibility() == View.VISIBLE;
                // Because && binds tighter than ||, this reads as (needsPassword and Wi-Fi
                // password empty) or account empty or PPPoE password empty. For example, on an
                // open network with account "a" and an empty PPPoE password, the third test
                // rejects the input.
                if (needsPassword && wifiPasswordInput.getText().toString().getBytes().length <= 0 ||
                        pppoeAccountInput.getText().toString().getBytes().length <= 0 ||
                        pppoePasswordInput.getText().toString().getBytes().length <= 0) {
                    ToastUtil.show(getActivity(), R.string.Prompt_Message_InputIncorrect);
                    return;
                }
                // Length is counted in characters: "1234567" (7) is rejected and "12345678"
                // passes. On an open network this check is skipped.
                if(needsPassword && wifiPasswordInput.getText().toString().length()<8){
                    ToastUtil.show(getActivity(), R.string.Prompt_Message_InputIncorrect_WISP_2);
                    return;
                }
                // The progress view is shown before the request starts and stays until a reply or
                // error arrives.
                progressView.setVisibility(View.VISIBLE);
                Repeater parentRouterInfo = Repeater.getInstance();

                // The SSID and the Wi-Fi password are each passed twice, then the mode "pppoe" and
                // five nulls, then the account and PPPoE password. When the password row is
                // hidden, the field's text is still sent, possibly empty.
                new RouterContraller().RouterSetWispInfo(
                        Router.getInstance().getMac(),
                        parentRouterInfo.getChannel(),
                        parentRouterInfo.getBssid(),
                        parentRouterInfo.getSsid(),
                        parentRouterInfo.getSecurity(),
                        parentRouterInfo.getArithmetic(),
                        wifiPasswordInput.getText().toString(),
                        parentRouterInfo.getExt_ch(),
                        parentRouterInfo.getSsid(),
                        wifiPasswordInput.getText().toString(),
                        "pppoe", null, null, null, null, null,
                        pppoeAccountInput.getText().toString(),
                        pppoePasswordInput.getText().toString(),
                        this);
                break;
            default:
                break;
        }
    }
}
