/*
 * Edits the SSID and password of the router's wireless network for the 2.4G band, or for the 5G
 * band on routers whose mode string shows the band tabs. onResume and each tab tap call
 * requestWlanConfig, which picks the get request by use5G. The matching get reply, 44 for 2.4G or
 * 45 for 5G, fills both fields and stores authMode and encryption. Save checks the inputs and
 * sends the set request for the same band, passing the stored authMode and encryption back
 * unchanged. Set replies 43 and 46 become toasts, and afterTextChanged enables the save button
 * only while the SSID field has text.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.ixlalor.router.bean.RouterGet5WlanCfgRsp;
import com.ixlalor.router.bean.RouterGetWlanCfgRsp;
import com.ixlalor.router.bean.RouterSet5WlanCfgRsp;
import com.ixlalor.router.bean.RouterSetWlanCfgRsp;

public class Fragment3WifiSetting extends BaseActivity implements TextWatcher,RequestCallback {


    private View rootView = null;
    private RelativeLayout rootLayout = null;



    private LinearLayout contentLayout5=null;

    private EditText ssidInput  = null;
    private EditText passwordInput = null;
    private TextView saveButton = null;
    private View loadingView=null;

    private LinearLayout modeLayout=null;
    private TextView wifi24Tab =null;
    private TextView wifi5Tab =null;


    /**
     * Security mode and encryption from the last successful get reply of the band. They are not
     * editable here, are sent back with each save, and stay null if no get reply has succeeded.
     */
    private String authMode = null;
    private String encryption= null;


    /**
     * Decides both which config requestWlanConfig reads and which set request Click sends.
     */
    private boolean use5G =false;


    @Override
    public void initContent() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_wifi_setting, null);
        rootLayout =(RelativeLayout) rootView.findViewById(R.id.layout_g2_setting);

        contentLayout5 =(LinearLayout) rootView.findViewById(R.id.contentLayout5);

        ssidInput =(EditText) rootView.findViewById(R.id.wifi_ssid_input);
        passwordInput =(EditText) rootView.findViewById(R.id.wifi_password_input);

        saveButton =(TextView) rootView.findViewById(R.id.setting_token_save);

        loadingView=rootView.findViewById(R.id.loadingLayout);

        modeLayout =(LinearLayout) rootView.findViewById(R.id.modeLayout);
        wifi24Tab =(TextView) rootView.findViewById(R.id.wifi24);
        wifi5Tab =(TextView) rootView.findViewById(R.id.wifi5);


        setTopBackground(R.color.top_bar_background);
        setTitle(getResources().getString(R.string.wlan_set));
        setRightTextVisible(false);
        setTopTitleColor(R.color.top_bar_font);
        setTopTextColor(R.color.top_bar_font);

        // A "D" in the fifth part of the router mode shows the 2.4G/5G tabs
        if(Router.getInstance().getMode()!=null&&"D".equals(Router.getInstance().getMode().split("-")[4])){
            // Without the tabs, use5G stays false, so only the 2.4G config is read and written.
            modeLayout.setVisibility(View.VISIBLE);
        }



        // Save starts disabled. Filling the fields from a get reply calls afterTextChanged, so a
        // loaded non-empty SSID enables it.
        saveButton.setClickable(false);
        saveButton.setEnabled(false);
        loadingView.setVisibility(View.GONE);

        // Sizes the root layout to the screen dimensions taken from BaseActivity.
        DisplayUtil.setViewSize(rootLayout, screenWidth, screenHeight);

        saveButton.setOnClickListener(this);
        ssidInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);

        loadingView.setOnClickListener(this);
        // A tap on the background is handled in Click and hides the keyboard.
        rootLayout.setOnClickListener(this);
        wifi24Tab.setOnClickListener(this);
        wifi5Tab.setOnClickListener(this);


        setContent(rootView);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void Click(View view) {
        switch (view.getId()) {

            case R.id.setting_token_save:

                // SSID length is counted in bytes of the platform charset, which is UTF-8 on
                // Android, not in characters. For example, ten 3-byte characters make 30 bytes and
                // pass, while eleven make 33 and fail. The empty case is caught first.
                if (ssidInput.getText().toString().getBytes().length <= 0) {
                    ToastUtil.show(context, R.string.ssid_empty);

                    break;
                }

                if (ssidInput.getText().toString().getBytes().length > 32) {
                    ToastUtil.show(context, R.string.ssid_over_max);

                    break;
                }
                // Password length is counted in characters, with a minimum of 8 and no maximum
                // checked here.
                if (passwordInput.getText().toString().length() < 8) {

                    ToastUtil.show(context, R.string.wlan_password_error);
                    break;
                }



                // Stays visible until onResponse or onError hides it.
                loadingView.setVisibility(View.VISIBLE);

                // The band is chosen by use5G at the moment of the tap, so the set request goes to
                // the tab that is currently selected.
                if(!use5G){
                    new RouterContraller().RouterSetWlanCfg(Router.getInstance().getMac(), ssidInput.getText().toString(), passwordInput.getText().toString(), authMode,encryption, this);
                }else {
                    new RouterContraller().RouterSet5WlanCfg(Router.getInstance().getMac(), ssidInput.getText().toString(), passwordInput.getText().toString(), authMode,encryption, this);
                }
                break;

            case R.id.layout_g2_setting:
                ActivityUtils.hideKeyboard(this);

                break;

            case R.id.wifi24:
                loadingView.setVisibility(View.VISIBLE);
                // use5G must be set before requestWlanConfig, which picks the request by it.
                use5G=false;
                // The selected tab gets the white text and the other tab gets the top-bar colour;
                // the 5G branch mirrors this.
                wifi24Tab.setBackground(getResources().getDrawable(R.drawable.tab_2_4g));
                wifi5Tab.setBackground(getResources().getDrawable(R.drawable.tab_5g));
                wifi24Tab.setTextColor(getResources().getColor(R.color.white));
                wifi5Tab.setTextColor(getResources().getColor(R.color.top_bar_background));
                requestWlanConfig();
                break;

            case R.id.wifi5:
                loadingView.setVisibility(View.VISIBLE);
                // Until the 45 reply fills them, the fields still show the other band's values.
                use5G=true;
                wifi24Tab.setBackground(getResources().getDrawable(R.drawable.tab_5g_un));
                wifi5Tab.setBackground(getResources().getDrawable(R.drawable.tab_2_4g_h));

                wifi24Tab.setTextColor(getResources().getColor(R.color.top_bar_background));
                wifi5Tab.setTextColor(getResources().getColor(R.color.white));
                requestWlanConfig();
                break;

            default:
                break;

        }
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void afterTextChanged(Editable editable) {
        // Both input fields share this watcher, but only the SSID decides the button state; the
        // password is checked when save is tapped.
        if (ssidInput.getText().toString().length() > 0) {

            saveButton.setClickable(true);
            saveButton.setEnabled(true);

             saveButton.setBackground(getResources().getDrawable(R.drawable.btn_setting_bg));

        } else {

            saveButton.setClickable(false);
            saveButton.setEnabled(false);

             saveButton.setBackground(getResources().getDrawable(R.drawable.btn_un));
        }
    }


    @Override
    public void onResponse(final int response_code, Object response_object) {
       // Every reply hides the loading view, whichever request it answers.
       loadingView.setVisibility(View.GONE);

        // Code 44 is the 2.4G get reply, matched to its type by this cast.
        if(response_code == 44){
            RouterGetWlanCfgRsp mRouterGetWlanCfgRsp = (RouterGetWlanCfgRsp) response_object;
            switch (mRouterGetWlanCfgRsp.getResult()){

                case 0: //成功
                    if (use5G) break; // a late reply for the tab left
                    ssidInput.setText(mRouterGetWlanCfgRsp.getWlanssid());
                    passwordInput.setText( mRouterGetWlanCfgRsp.getWlanpsw());
                    // Kept so that the next 2.4G save sends them back unchanged.
                    authMode= mRouterGetWlanCfgRsp.getWlanpswmode();
                    encryption= mRouterGetWlanCfgRsp.getWlanpswencry();

                   break;
                case 1: //安全令牌错误

                    ToastUtil.show(context, R.string.safe_token_error);
                    break;
                case 3: //安全令牌过期

                    ToastUtil.show(context, R.string.safe_token_overtime);
                    break;
                case 4: //路由器中路由核心进程没启动，请重启

                    ToastUtil.show(context, R.string.router_not_start);
                    break;
                default:
                    break;


            }

        }

        // Code 43 is the 2.4G set reply. Its result numbers differ from the get reply: here 1 is a
        // setting error and 2 is a token error.
        if(response_code == 43){
            RouterSetWlanCfgRsp mRouterSetWlanCfgRsp = (RouterSetWlanCfgRsp) response_object;
            switch (mRouterSetWlanCfgRsp.getResult()){
                case 0: //成功

                    ToastUtil.show(context, R.string.setting_success);
                    break;
                case 1: // WLAN口设置错误

                    ToastUtil.show(context, R.string.wan_setting_error);
                    break;
                case 2: //安全令牌错误

                    ToastUtil.show(context, R.string.safe_token_error);
                    break;
                case 3: //安全令牌过期

                    ToastUtil.show(context, R.string.safe_token_overtime);
                    break;
                case 4: //路由器中路由核心进程没启动，请重启

                    ToastUtil.show(context, R.string.router_not_start);
                    break;
                default:
                    break;

            }



        }


        // Code 45 is the 5G get reply, read through its wlan5 fields, with the same result
        // meanings as 44.
        if(response_code == 45) {
            RouterGet5WlanCfgRsp mRouterGet5WlanCfgRsp = (RouterGet5WlanCfgRsp) response_object;
            switch (mRouterGet5WlanCfgRsp.getResult()) {

                case 0: //成功
                    if (!use5G) break; // a late reply for the tab left
                    ssidInput.setText(mRouterGet5WlanCfgRsp.getWlan5ssid());
                    passwordInput.setText( mRouterGet5WlanCfgRsp.getWlan5psw());
                    authMode= mRouterGet5WlanCfgRsp.getWlan5pswmode();
                    encryption= mRouterGet5WlanCfgRsp.getWlan5pswencry();
                    break;

                case 1: //安全令牌错误

                    ToastUtil.show(context, R.string.safe_token_error);
                    break;
                case 3: //安全令牌过期

                    ToastUtil.show(context, R.string.safe_token_overtime);
                    break;
                case 4: //路由器中路由核心进程没启动，请重启

                    ToastUtil.show(context, R.string.router_not_start);
                    break;
                default:
                    break;


            }
        }
            // Code 46 is the 5G set reply and uses the same result mapping as 43.
            if(response_code == 46) {
                RouterSet5WlanCfgRsp mRouterSet5WlanCfgRsp = (RouterSet5WlanCfgRsp) response_object;
                switch (mRouterSet5WlanCfgRsp.getResult()) {
                    case 0: //成功

                        ToastUtil.show(context, R.string.setting_success);
                        break;
                    case 1: // WLAN口设置错误

                        ToastUtil.show(context, R.string.wan_setting_error);
                        break;
                    case 2: //安全令牌错误

                        ToastUtil.show(context, R.string.safe_token_error);
                        break;
                    case 3: //安全令牌过期

                        ToastUtil.show(context, R.string.safe_token_overtime);
                        break;
                    case 4: //路由器中路由核心进程没启动，请重启

                        ToastUtil.show(context, R.string.router_not_start);
                        break;
                    default:
                        break;

                }

            }

            }


    @Override
    public void onError(final int response_code, int error_code) {

        // Two messages are shown: a generic network one, then the one ErrorHandler picks for
        // error_code.
        loadingView.setVisibility(View.GONE);

        ToastUtil.show(context,R.string.network_not_available);

        ErrorHandler.showError(context,error_code);

    }

    /**
     * Only sends the request; the result comes back through onResponse as code 44 or 45.
     */
    private void requestWlanConfig(){
        if(!use5G){
            new RouterContraller().RouterGetWlanCfg(Router.getInstance().getMac(),  this);
        }else{
            new RouterContraller().RouterGet5WlanCfg(Router.getInstance().getMac(),  this);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the front reloads the current band, so unsaved edits in the fields are
        // overwritten.
        loadingView.setVisibility(View.VISIBLE);


        requestWlanConfig();

    }


}
