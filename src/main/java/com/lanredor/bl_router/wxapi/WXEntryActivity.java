/*
 * Handles the reply that the WeChat SDK delivers to this screen during login. initContent builds
 * the screen and passes the launching intent to the SDK object, with this activity as handler, so
 * the SDK calls back into the two a(...) methods. On a response value of 0, the code is saved in
 * WxAuthCode and a GET tagged 0 starts; onAuthResult then chains a second GET tagged 1 for the
 * user's profile. onSuccess with flag 0, any failure, a network error, a -2 response or a restart
 * closes the activity through ActivityManager.
 */
package com.lanredor.bl_router.wxapi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.bl_router.R;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.wechat.ResultCallback;
import com.lanredor.router.common.wechat.UserInfoHandler;
import com.lanredor.router.common.wechat.WxAuthInfo;
import com.lanredor.router.common.wechat.auth.data.WxAuthCode;
import com.example.administrator.callback.DataCallback;
import com.example.administrator.callback.RequestCallback;
import com.example.administrator.http_sdk.HttpRequest;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.tencent.b.b.e.f;
import com.tencent.b.b.g.a_2;
import com.tencent.b.b.g.b;
import com.tencent.b.b.g.c;

public class WXEntryActivity extends BaseActivity implements RequestCallback, DataCallback, b {

    private View rootView = null;
    private RelativeLayout loadingLayout = null;
    private User user = null;
    private TextView statusView;
    private a_2 wxApi;

    /**
     * Once the activity has been stopped and is restarted, it closes itself instead of showing
     * again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityManager.getInstance().finishActivity(this);
    }


    @Override
    public void onObjectsLoaded(Object[] args, int flag) {

    }


    /**
     * Flag 0 matches the tag of the token GET started in a(resp), so that reply hides the loading
     * layout and closes the screen. Flag 1, the profile request's tag, and any other flag leave
     * the screen open.
     */
    @Override
    public void onSuccess(byte[] datas, int flag) {

        switch (flag) {
            case 0:
                loadingLayout.setVisibility(View.GONE);
                ActivityManager.getInstance().finishActivity(this);
                break;
            case 1:
                break;

            default:
                break;
        }

    }

    @Override
    public void onStart(int state) {

    }

    /**
     * Any failed request, whatever its reason or request code, hides the loading layout and closes
     * the screen; onNetworkError below does the same.
     */
    @Override
    public void onFailure(int reason, int requestCode) {

        loadingLayout.setVisibility(View.GONE);
        ActivityManager.getInstance().finishActivity(this);

    }

    @Override
    public void onNetworkError(int requestCode, int error) {
        loadingLayout.setVisibility(View.GONE);
        ActivityManager.getInstance().finishActivity(this);

    }

    /**
     * Must run before any SDK callback, because it creates wxApi and only then hands it the
     * intent. It also looks up loadingLayout, which the callbacks below rely on.
     */
    @Override
    public void initContent() {
        setTopLayout(0);
        rootView = LayoutInflater.from(context).inflate(R.layout.ixlalor_externl_data_item_fun, null);

        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.root_linear);
        statusView = (TextView) rootView.findViewById(R.id.ssid_text);
        statusView.setVisibility(View.GONE);
        wxApi = c.a(this, "YOUR_WX_APP_ID", true);
        wxApi.a("YOUR_WX_APP_ID");
        // This activity is passed as the second argument, and it implements b, the type whose two
        // a(...) methods follow.
        wxApi.a(this.getIntent(), this);
        DisplayUtil.adjustLayout(loadingLayout, BaseActivity.screenWidth, BaseActivity.screenHeight);
        setContent(rootView);

    }

    /**
     * Every value of req.a() falls to the default, so nothing happens here.
     */
    @Override
    public void a(com.tencent.b.b.c.a_2 req) {
        switch (req.a()) {
            default:
                break;
        }
    }


    @Override
    public void a(com.tencent.b.b.c.b resp) {

        // Case -2 closes the screen; any value other than 0 and -2 falls to the default and leaves
        // the screen open with no request started.
        switch (resp.a) {
            case 0:
                // 用授权码换取 access_token
                // The code is kept in a static field, and the URL below reads it from there.
                WxAuthCode.code = ((f) resp).e;
                // Stays visible until onSuccess flag 0 or a failure callback hides it.
                loadingLayout.setVisibility(View.VISIBLE);
                // The URL is AccessTokenUrl with the code appended and then the grant_type
                // parameter; a code "abc" yields AccessTokenUrl +
                // "abc&grant_type=authorization_code". Tag 0 is the value that the first branch of
                // onAuthResult tests for.
                new HttpRequest(WXEntryActivity.this, "GET", AppConfig.AccessTokenUrl + WxAuthCode.code + "&grant_type=authorization_code", null, 0, false);
                break;
            case -2:
                ActivityManager.getInstance().finishActivity(this);
                break;
            default:
                break;
        }

    }


    @Override
    public void onAuthResult(int requestCode, String data) {


        // requestCode 0 is the token reply: handleResult gets the body first, and only after that
        // is the profile URL built from WxAuthInfo.accessToken and WxAuthInfo.openId as they stand
        // at that moment.
        if (requestCode == 0) {
            new ResultCallback(context).handleResult(data);
            new HttpRequest(this, "GET", AppConfig.UserInfoUrl + "access_token=" + WxAuthInfo.accessToken + "&openid=" + WxAuthInfo.openId, null, 1, false);

        } else if (requestCode == 1) {
            // requestCode 1 is the profile reply, handed to UserInfoHandler with this activity as
            // callback. The shared User is read afterwards, and getInstance creates an empty one
            // if none exists yet.
            UserInfoHandler.handle(this, data, this);
            user = User.getInstance();


        }


    }
}
