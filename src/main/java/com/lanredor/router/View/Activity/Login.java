/*
 * Drives the login screen: it builds the form, keeps the login button disabled until both fields
 * hold text, checks the password length, and sends a member login request with itself as the
 * callback. Every server reply comes back through onResponse or onError, which branch on
 * interfaceType (4 login, 5 router info, 77 router list, 61 rebind, 60 bind). The user field and
 * the Router singleton carry state between these replies. After a successful login, requestSource
 * decides the next step: go straight to MainActivity, open device selection, or run the
 * router-list step that ends in a rebind or bind request. onPause saves the user to the local
 * database.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.umeng.message.MyApplication;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.BindRouterRsp;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.MemberLoginRsp;
import com.ixlalor.router.bean.RebindRouterRsp;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.ixlalor.router.bean.RouterInfo;

import java.util.ArrayList;

public class Login extends BaseActivity implements TextWatcher, RequestCallback {

    private View contentView = null;
    private RelativeLayout backLayout = null;
    private TextView registerText = null;
    private TextView forgotPasswordText = null;
    private TextView loginButton = null;
    private EditText accountEdit, passwordEdit;
    private View progressView = null;
    /**
     * Filled from the launching intent's "data" extra. onResponse compares it with 63 and 64 to
     * pick the step after a successful login.
     */
    private int requestSource = 0;

    /**
     * Starts as User.getInstance(). A clicked login may replace it with the stored database row
     * for the typed account, and the callbacks and onPause then update or save that object.
     */
    private User user = null;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initContent() {
        // Bundle.getInt returns 0 when the key is absent, and 0 matches neither 63 nor 64, so such
        // a launch takes the plain go-to-main path after login.
        requestSource = getIntent().getExtras().getInt("data");
        contentView = LayoutInflater.from(context).inflate(2130968638, null);
        setTitle(getResources().getString(2131165464));
        setTopBackground(2131427330);
        setTopTitleColor(2131427454);
        setTopTextColor(2131427454);
        setRightTextVisible(false);
        backLayout = (RelativeLayout) contentView.findViewById(R.id.blank);
        registerText = (TextView) contentView.findViewById(R.id.user_register);
        forgotPasswordText = (TextView) contentView.findViewById(R.id.user_pwd_forget);
        loginButton = (TextView) contentView.findViewById(R.id.login_button);
        accountEdit = (EditText) contentView.findViewById(R.id.account);
        passwordEdit = (EditText) contentView.findViewById(R.id.password);
        progressView = contentView.findViewById(R.id.progress_view);
        // The blank layout is stretched to the full screen height, so a tap anywhere outside the
        // inputs reaches the R.id.blank case in Click and hides the keyboard.
        DisplayUtil.setViewHeight(backLayout, screenHeight);
        backLayout.setBackgroundResource(2131427339);
        user = User.getInstance();
        // The button starts disabled because both fields start empty; afterTextChanged turns it on
        // once both have text.
        loginButton.setEnabled(false);
        loginButton.setClickable(false);
        loginButton.setBackground(getResources().getDrawable(2130837582));
        // One watcher serves both fields, so editing either one re-checks both.
        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        forgotPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        contentView.findViewById(R.id.login_qq).setOnClickListener(this);
        contentView.findViewById(R.id.login_weibo).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        progressView.setVisibility(View.GONE);
        // The progress view has no case in Click. Making it clickable lets it catch taps while the
        // request overlay is shown.
        progressView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        setContent(contentView);
        // Account type 0 gets a phone keypad. Types 1 and 2 share the same character whitelist and
        // differ only in the hint. Any other value keeps the layout defaults.
        switch (AppConfig.accountType) {
            case 0:
                accountEdit.setHint(getResources().getString(2131165461));
                accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                accountEdit.setMaxEms(11);
                break;
            case 1:
                accountEdit.setHint(getResources().getString(2131165458));
                accountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@_."));
                break;
            case 2:
                accountEdit.setHint(getResources().getString(2131165462));
                accountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@_."));
                break;
        }
    }

    @Override
    public void Click(View v) {
        // Branches on the id of the clicked view; the ids are the ones registered in initContent.
        switch (v.getId()) {
            case R.id.blank:
                ActivityUtils.hideKeyboard(this);
                break;
            // Register is opened with a different int for each account type (0→2, 1→48, 2→52). If
            // accountType is outside 0–2, nothing is opened.
            case R.id.user_register:
                if (AppConfig.accountType == 1) {
                    CommonIntent.IntentActivity(context, Register.class, 48);
                }
                if (AppConfig.accountType == 0) {
                    CommonIntent.IntentActivity(context, Register.class, 2);
                }
                if (AppConfig.accountType == 2) {
                    CommonIntent.IntentActivity(context, Register.class, 52);
                }
                break;
            // Forgotten password also opens Register, with its own ints (0→1, 1→47, 2→53).
            case R.id.user_pwd_forget:
                if (AppConfig.accountType == 1) {
                    CommonIntent.IntentActivity(context, Register.class, 47);
                }
                if (AppConfig.accountType == 0) {
                    CommonIntent.IntentActivity(context, Register.class, 1);
                }
                if (AppConfig.accountType == 2) {
                    CommonIntent.IntentActivity(context, Register.class, 53);
                }
                break;
            // Both third-party buttons open the same activity and tell it apart only by the "data"
            // string extra.
            case R.id.login_qq:
                startActivity(new Intent(context, ThridLoginActiviy.class).putExtra("data", "QQ"));
                break;
            case R.id.login_weibo:
                startActivity(new Intent(context, ThridLoginActiviy.class).putExtra("data", "WEIBO"));
                break;
            case R.id.login_button:
                // Length is counted in bytes of the default charset, which is UTF-8 on Android,
                // not in characters. "abc12" is 5 bytes and is rejected. Five three-byte
                // characters make 15 bytes and pass, but six make 18 and fail.
                if (passwordEdit.getText().toString().getBytes().length < 6 || passwordEdit.getText().toString().getBytes().length > 15) {
                    ToastUtil.show(context, 2131165463);
                } else {
                    // The overlay stays up until an error, a non-zero result, or a later step
                    // hides it.
                    progressView.setVisibility(View.VISIBLE);
                    Logger.log(1, ErrorHandler.getAccountType(accountEdit.getText().toString()));
                    // Looks up the local "User" table for a row whose ID equals the typed account.
                    // A match becomes the current user, so fields such as its stored mac are
                    // available when the login reply is handled.
                    final ArrayList<Object> users = new GetDatabaseData().QueryArray(this, "Router", "User", null,
                            "ID" + " = ?", new String[]{accountEdit.getText().toString()}, "", "", "", "", User.class, false);
                    if (users != null && users.size() > 0) {
                        user = (User) users.get(0);
                        User.setUser(user);
                    }
                    // The reply arrives in onResponse, or in onError, with interfaceType 4.
                    new RouterContraller().MemberLogin(accountEdit.getText().toString(), passwordEdit.getText().toString(), this);
                }
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void afterTextChanged(Editable s) {
        // Either field being empty turns the button off and uses the disabled background; both
        // filled turns it on.
        if (accountEdit.getText().toString().equals("")||passwordEdit.getText().toString().equals("")) {
            loginButton.setEnabled(false);
            loginButton.setClickable(false);
            loginButton.setBackground(getResources().getDrawable(2130837582));
        } else {
            loginButton.setEnabled(true);
            loginButton.setClickable(true);
            loginButton.setBackground(getResources().getDrawable(2130837589));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onError(int interfaceType, int error) {
        // 4: member login
        if (interfaceType == 4) {
            // A failed login still records the typed credentials as offline, drops the alias for
            // that ID, and saves the row keyed by ID.
            user.setID(accountEdit.getText().toString());
            user.setPassword(passwordEdit.getText().toString());
            user.setLoginState(String.valueOf(User.UNONLINE));
            MyApplication.removeAlias(user.getID());
            Logger.log(1, new GetDatabaseData(context).save("Router", "User", new String[]{"ID"}, new String[]{user.getID()}, user));
        }
        // Errors for interface 58 leave the overlay showing and show no message. Every other
        // interface hides it and reports the error code.
        if(interfaceType!=58) {
            progressView.setVisibility(View.GONE);
            ErrorHandler.showError(context, error);
        }
    }

    @Override
    public void onResponse(int interfaceType, Object response) {
        // 4: member login
        if (interfaceType == 4) {
            // Result 0 is success. Results 1–3 hide the overlay and each show their own message.
            // Any other result changes nothing, so the overlay stays up.
            switch (((MemberLoginRsp) response).getResult()) {
                case 0:
                    user.setID(accountEdit.getText().toString());
                    user.setPassword(passwordEdit.getText().toString());
                    // Registers the account ID as an alias with the application. onError removes
                    // the same alias when a login fails.
                    MyApplication.addAlias(user.getID());
                    Logger.log(1, "Mac:" + user.getMac());
                    // For source 63 the overlay stays up, and the router list request for the
                    // current Router's mac continues the flow at interfaceType 77.
                    if (requestSource == 63) {
                        user.setLoginState(String.valueOf(User.ONLINE));
                        new RouterContraller().GetRouterList(Router.getInstance().getMac(), this);
                    } else if (user.getMac() == null && requestSource == 64) {
                        CommonIntent.IntentActivity(context, Fragment4SelectDevice.class, 4);
                    } else {
                        user.setLoginState(String.valueOf(User.ONLINE));
                        User.setUser(user);
                        Router router = Router.getInstance();
                        // The stored mac is passed through formatMac and copied into the Router
                        // singleton before MainActivity opens.
                        router.setMac(ErrorHandler.formatMac(user.getMac()));
                        Router.setRouter(router);
                        ToastUtil.show(context, 2131165277);
                        CommonIntent.IntentActivity(context, MainActivity.class);
                        ActivityManager.getInstance().finishActivity(this);
                    }
                    break;
                case 1:
                    progressView.setVisibility(View.GONE);
                    ToastUtil.show(context, 2131165309);
                    break;
                case 2:
                    progressView.setVisibility(View.GONE);
                    ToastUtil.show(context, 2131165319);
                    break;
                case 3:
                    progressView.setVisibility(View.GONE);
                    ToastUtil.show(context, 2131165353);
                    break;
            }
        }
        // 5: router info
        if (interfaceType == 5) {
            // Handles a router-info reply. On result 0 it fills the Router singleton and the
            // user's mac from it, then opens MainActivity.
            progressView.setVisibility(View.GONE);
            RouterGetInfoRsp routerGetInfoRsp = (RouterGetInfoRsp) response;
            Logger.log(0, routerGetInfoRsp.getResult());
            switch (routerGetInfoRsp.getResult()) {
                case 0:
                    Router router = Router.getInstance();
                    router.setKey(routerGetInfoRsp.getKey());
                    router.setDownSpeed(routerGetInfoRsp.getDownspeed());
                    router.setUPSpeed(routerGetInfoRsp.getUpspeed());
                    // Keeps only the part after the first comma of the version string; "x,1.2"
                    // gives "1.2".
                    router.setVersion(routerGetInfoRsp.getVer().split(",")[1]);
                    router.setMode(routerGetInfoRsp.getOperationmode());
                    router.setType(routerGetInfoRsp.getProducttype());
                    router.setMac(ErrorHandler.formatMac(routerGetInfoRsp.getLanmac()));
                    Router.setRouter(router);
                    user.setMac(ErrorHandler.formatMac(routerGetInfoRsp.getLanmac()));
                    ToastUtil.show(context, 2131165277);
                    CommonIntent.IntentActivity(context, MainActivity.class);
                    ActivityManager.getInstance().finishActivity(this);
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
        // 77: router list
        if (interfaceType == 77) {
            GetRouterListRsp getRouterListRsp = (GetRouterListRsp) response;
            Logger.log(1, user.getMac());
            Logger.log(1, String.valueOf(getRouterListRsp.getRouters()));
            ArrayList<RouterInfo> mList = getRouterListRsp.getRouters();
            Router router = Router.getInstance();
            // Searches the list for an entry whose mac equals the Router singleton's mac. If the
            // list is null or empty, or nothing matches, the code falls through to BindRouter.
            if (mList != null && mList.size() != 0) {
                for (int i = 0; i < mList.size(); i++) {
                    RouterInfo mRouterInfo = mList.get(i);
                    Logger.log(0, router.getMac() + ("---"));
                    if (mRouterInfo.getMac().equals(router.getMac())) {
                        Logger.log(0, mRouterInfo.getMac());
                        // A matching entry that is not authorized ("1") takes its id, is rebound,
                        // and the method returns; the reply arrives as interfaceType 61. An
                        // authorized match closes the screen without any bind request.
                        if (!"1".equals(mRouterInfo.getAuthorization())) {
                            router.setId(mRouterInfo.getId());
                            new RouterContraller().RebindRouter(
                                    router.getMac(),
                                    router.getId(),
                                    router.getName(),
                                    router.getKey(),
                                    String.valueOf(router.getLongitude()),
                                    String.valueOf(router.getLatitude()),
                                    this);
                            Router.setRouter(router);
                            return;
                        } else if ("1".equals(mRouterInfo.getAuthorization())) {
                            ActivityManager.getInstance().finishActivity(this);
                            return;
                        }
                    }
                }
                // No entry matched, so a fresh bind is requested; the reply arrives as
                // interfaceType 60.
                new RouterContraller().BindRouter(router.getMac(), router.getName(),
                        router.getKey(), String.valueOf(router.getLongitude()),
                        String.valueOf(router.getLatitude()), this);
            } else {
                new RouterContraller().BindRouter(router.getMac(), router.getName(),
                        router.getKey(), String.valueOf(router.getLongitude()),
                        String.valueOf(router.getLatitude()), this);
            }
        }
        // 61: rebind router
        if (interfaceType == 61) {
            progressView.setVisibility(View.GONE);
            RebindRouterRsp rebindRouterRsp = (RebindRouterRsp) response;
            Logger.log(1, rebindRouterRsp.getResult());
            // Result 0 marks the user online, copies the router mac, publishes the user, and
            // closes the screen. Results 1 and 2 only show a message.
            switch (rebindRouterRsp.getResult()) {
                case 0:
                    user.setLoginState(String.valueOf(User.ONLINE));
                    user.setMac(Router.getInstance().getMac());
                    User.setUser(user);
                    ActivityManager.getInstance().finishActivity(this);
                    break;
                case 1:
                    ToastUtil.show(context, 2131165214);
                    break;
                case 2:
                    ToastUtil.show(context, 2131165353);
                    break;
            }
        }
        // 60: bind router
        if (interfaceType == 60) {
            progressView.setVisibility(View.GONE);
            // On success the user gets the router mac, and the onPause that follows finishing the
            // screen saves it.
            switch (((BindRouterRsp) response).getResult()){
                case 0:
                    user.setMac(Router.getInstance().getMac());
                    ActivityManager.getInstance().finishActivity(this);
                    ToastUtil.show(context, 2131165216);
                    break;
                case 1:
                    ToastUtil.show(context, 2131165214);
                    break;
                case 2:
                    ToastUtil.show(context, 2131165353);
                    break;
            }
        }
    }

    /**
     * Runs on every pause, including the one when the screen finishes. It publishes the user and
     * upserts the database row keyed by ID, skipping a user whose ID is still null.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (user != null && user.getID() != null) {
            User.setUser(user);
            Logger.log(1, new GetDatabaseData(context).save("Router", "User", new String[]{"ID"}, new String[]{user.getID()}, user));
        }
    }
}
