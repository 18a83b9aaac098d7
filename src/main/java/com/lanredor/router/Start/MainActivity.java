/*
 * Hosts the four-tab main screen and checks the router firmware for updates. initUi starts
 * location, configures the tabs and shows the first tab's fragment. Until a firmware reply with
 * result 0 sets the static firmwareChecked, it also asks RouterContraller for the firmware
 * version. selectTab swaps in a new fragment only when the tab changes. A differing latest version
 * opens an upgrade dialog, and the back key opens a logout dialog; both report to onDialogConfirm
 * and onDialogCancel, are told apart by the ids 6 and 0, and share the single dialog field.
 */
package com.lanredor.router.Start;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanredor.router.AMap.LocalSDK;
import com.lanredor.router.Contraller.ActionDispatcher;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.View.Activity.Fragment3Upgrade;
import com.lanredor.router.View.Fragment.Fragment1;
import com.lanredor.router.View.Fragment.Fragment2;
import com.lanredor.router.View.Fragment.Fragment3;
import com.lanredor.router.View.Fragment.Fragment4;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.umeng.message.MyApplication;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.NavActivity;
import com.ixlalor.router.bean.RouterGetFirmVerRsp;

/**
 * 主界面窗口
 *
 */
public class MainActivity extends NavActivity implements DialogCallback, RequestCallback {
    /**显示环境*/
    public static Context appContext = null;
    /**消息未读提示*/
    public static View tipView = null;
    private View navView = null;

    /**
     * Set in initUi to the same object as appContext; each new MainActivity overwrites both
     * statics.
     */
    public static Activity activityInstance = null;

    public LocalSDK locationSdk = null;

    /**当前选择的页数*/
    private int currentTab = 0;
    /**Dialog提示*/
    private ConfirmDialog dialog = null;
    /*路由器MAC*/
    public static String routerMac = null;

    /**
     * Static, so it outlives this activity: once a result-0 reply sets it, later initUi calls in
     * the same process skip the request. Other results leave it false, and the next initUi asks
     * again.
     */
    public static boolean firmwareChecked = false;

    @Override
    public void initUi() {

        //定位
        locationSdk = new LocalSDK(this);
        locationSdk.StartLocation();

        // onError, the toasts in onResponse and showUpgradeDialog all use appContext, so it is set
        // before the firmware request below goes out.
        appContext = MainActivity.this;
        activityInstance = (Activity)appContext;
        navView = LayoutInflater.from(this).inflate(R.layout.view_nav, null);
        setTopLayout(0);
        setHintColor(R.color.nav_hint_color);
        tipView = navView.findViewById(R.id.nav_hint);
        setTabTextColors(getResources().getColor(R.color.nav_sel_color),getResources().getColor(R.color.nav_unsel_color));
        setTabIcons(new int[]{R.drawable.icon_navigation_home_sel,R.drawable.icon_navigation_family_sel,R.drawable.icon_message_sel,R.drawable.icon_navigation_me_sel}
                ,new int[]{R.drawable.icon_navigation_home_unsel,R.drawable.icon_navigation_family_unsel,R.drawable.icon_message_unsel,R.drawable.icon_navigation_me_unsel});
        setTab1Text(getResources().getString(R.string.nav_1_txt));
        setTab2Text(getResources().getString(R.string.nav_2_txt));
        setTab3Text(getResources().getString(R.string.nav_3_txt));
        setTab4Text(getResources().getString(R.string.nav_4_txt));
        showFragment(new Fragment1());
        currentTab = 0;
        setNavContent(navView);
        if(!firmwareChecked){
            // The reply comes back through onResponse as action 36.
            new RouterContraller().GetFirmVer(Router.getInstance().getMac(),this);
        }
        routerMac = Router.getInstance().getMac();
        tipView.setOnClickListener(this);

        // Login state is held as the string form of a User constant. The null test comes first so
        // parseInt never sees null, and a null state is handled like offline, dropping the push
        // alias for the user ID.
        if (User.getInstance().getLoginState() == null || Integer.parseInt(User.getInstance().getLoginState()) == User.UNONLINE) {
            Logger.log(0, User.getInstance().getID() + "--");
            MyApplication.removeAlias(User.getInstance().getID());
        }
    }

    @Override
    public void selectTab(int pathIndex) {
        // Each case acts only when the tab changes, so tapping the current tab keeps its fragment,
        // while a change always builds a new fragment instance. The hint view is shown only on tab
        // 0.
        switch (pathIndex) {
            case 0:
                if (currentTab != pathIndex){
                    tipView.setVisibility(View.VISIBLE);
                    showFragment(new Fragment1());
                    currentTab = pathIndex;
                }
                break;
            case 1:
                if (currentTab != pathIndex){
                    tipView.setVisibility(View.GONE);
                    showFragment(new Fragment2());
                    currentTab = pathIndex;
                }
                break;
            case 2:
                if (currentTab != pathIndex){
                    tipView.setVisibility(View.GONE);
                    showFragment(new Fragment3());
                    currentTab = pathIndex;
                }
                break;
            case 3:
                if (currentTab != pathIndex){
                    tipView.setVisibility(View.GONE);
                    showFragment(new Fragment4());
                    currentTab = pathIndex;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int status, int errNumber) {
        // Only the error number is shown; the status is ignored.
        ErrorHandler.showError(appContext, errNumber);
    }

    @Override
    public void onResponse(int action, Object object) {
        if (action == 36) {
            RouterGetFirmVerRsp response = (RouterGetFirmVerRsp) object;
            switch (response.getResult()) {
                case 0: {
                    firmwareChecked = true;
                    Logger.log(1, response.getCurver() + "--" + response.getLastver());
                    // Versions compare as exact strings, so any difference, not only a newer
                    // latest version, opens the dialog. A null on either side skips it.
                    if (response.getCurver() != null && response.getLastver() != null){
                        if (!response.getLastver().equals(response.getCurver())) {
                            showUpgradeDialog();
                        }
                    }
                    break;
                }
                case 1: {
                    ToastUtil.show(appContext, R.string.notification_qrcode_error);
                    break;
                }
                case 2:
                    ToastUtil.show(appContext, R.string.notification_qrcode_overtime );
                    break;
                case 3: {
                    ToastUtil.show(appContext, R.string.notification_code_error );
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * 选中Fragment
     * @param fragment 要显示的Fragment
     */
    private void showFragment(Fragment fragment) {
        // Replaces whatever is in layout_content under the tag "fragment", with a fade. The commit
        // is asynchronous, so the swap happens after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content, fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
    }

    /**
     * Dialog确定
     * @param id
     */
    @Override
    public void onDialogConfirm(int id) {
        // Id 0 is the logout dialog from onKeyDown and ends the app through ActivityManager; id 6
        // is the upgrade dialog and opens Fragment3Upgrade.
        if (id == 0) {
            ActivityManager.getInstance().onTerminate();
        }
        if (id == 6) {
            CommonIntent.IntentActivity(appContext, Fragment3Upgrade.class, 70);
        }
        // dialog is the one most recently created by onKeyDown or showUpgradeDialog, or null
        // once another dialog was cancelled.
        if (dialog != null) {
            // Unlike onDialogCancel, this does not clear the field.
            dialog.dismiss();
        }
    }

    /**
     * Dialog取消
     * @param id
     */
    @Override
    public void onDialogCancel(int id) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clearing the field keeps a later confirm from dismissing this dialog again.
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(0, "Main注销");
        ActivityManager.getInstance().removeActivity(this);
        // Stops the location updates started in initUi.
        if (locationSdk != null){
            locationSdk.StopLocation();
        }
    }

    /**
     * 返回键
     * @param keyCode int
     * @param event KeyEvent
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the logout confirmation and is consumed; other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back press builds a new dialog and replaces the field. Id 0 tells
            // onDialogConfirm to end the app.
            dialog = new ConfirmDialog(this, R.style.CustomDialogTheme);
            dialog.setMessage(getResources().getString(R.string.dialog_sure_logout));
            dialog.setCallback(this, 0);
            dialog.setConfirmText(getResources().getString(R.string.ok));
            dialog.show();
        }
        // The || short-circuits, so super.onKeyDown is called only for keys other than back.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new dispatcher is built and started on every resume, and no callback is set on it
        // here.
        new ActionDispatcher(this).start(70);
    }

    /**
     * 提示下载最新版本dialog
     */
    public void showUpgradeDialog() {
        // Built on appContext, so initUi must have run first. Id 6 sends its confirm to
        // Fragment3Upgrade.
        dialog = new ConfirmDialog(appContext, R.style.CustomDialogTheme);
        dialog.setMessage(getResources().getString(R.string.dialog_is_found_update));
        dialog.setCallback(this, 6);
        dialog.setConfirmText(getResources().getString(R.string.router_menu_upgrade_text2));
        dialog.show();
    }
}
