/*
 * Builds the user tab. It shows a header with the login state, a logout link, and an eleven-row
 * menu with two separator rows. onResume reloads currentUser and, when logged in, shows the user
 * ID, the logout link and the logged-in avatar. Actions that change state go through
 * showConfirmDialog with an id that onDialogConfirm acts on: 19 unbinds, 65 and 66 switch server,
 * 67 re-leads and 68 logs out. Unbinding sends a request whose reply reaches onResponse; on
 * success it clears the stored MAC, saves the user and opens device selection.
 */
package com.lanredor.router.View.Fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.ActionDispatcher;
import com.lanredor.router.Contraller.LoginChecker;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.View.Activity.Fragment4AboutMe;
import com.lanredor.router.View.Activity.Fragment4FeedbackActivity;
import com.lanredor.router.View.Activity.Fragment4SearchBind;
import com.lanredor.router.View.Activity.Fragment4SelectDevice;
import com.lanredor.router.View.Activity.Fragment4SetPassword;
import com.lanredor.router.View.Activity.Fragment4ShopMark;
import com.lanredor.router.View.Activity.Login;
import com.lanredor.router.View.Activity.ScanActivity;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.umeng.message.MyApplication;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.MyListView;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.UnbindRouterRsp;

import java.util.ArrayList;

public class Fragment4 extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,DialogCallback,RequestCallback {
    private View rootView = null;
    private Context context = null;
    private MyListView listView = null;
    /**
     * Shown while an unbind request is pending, and hidden again by onResponse and onError.
     */
    private View progressView = null;
    private ItemAdapter adapter = null;
    private ArrayList<Object> items = null;
    private ImageView avatarImage = null;
    private TextView loginText = null;
    private RelativeLayout headerLayout = null;
    private TextView logoutText = null;
    /**
     * Assigned only in onResume. onDialogConfirm and onResponse dereference it, so they rely on
     * onResume having run first.
     */
    private User currentUser = null;
    /**
     * Reset to null after each dismissal, so it refers only to a dialog that is currently open.
     */
    private ConfirmDialog confirmDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user,null);
        // 初始化控件
        context = getActivity();
        items = new ArrayList<>();
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_user_relativelayout_avatar);
        listView = (MyListView) rootView.findViewById(R.id.fragment_user_listview);
        loginText = (TextView) rootView.findViewById(R.id.fragment_user_textview_login);
        logoutText = (TextView) rootView.findViewById(R.id.fragment_user_textview_logout);
        progressView = rootView.findViewById(R.id.fragment_user_progressview);
        avatarImage = (ImageView) rootView.findViewById(R.id.fragment_user_imageview_avatar);
        // 数据
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_scan), getResources().getString(R.string.FragmentUser_Home_Text_AddDevice), getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_alldevice), getResources().getString(R.string.FragmentUser_Home_Text_ChooseDevice), getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_unbind), getResources().getString(R.string.FragmentUser_Home_Text_UnbindDevice), getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_password), getResources().getString(R.string.FragmentUser_Home_Text_Password), getResources().getDrawable(R.drawable.icon_turnto)));
        // A separator row: a null icon, the text "-" and no arrow. Positions 4 and 7 are these
        // separators, and onItemClick has no case for them, so taps on them do nothing.
        items.add(createListItem(null,"-",null));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_shopmark), getResources().getString(R.string.FragmentUser_Home_Text_ShopMark), getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_setting), getResources().getString(R.string.FragmentUser_Home_Text_Setting), getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(null,"-",null));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_fat_2), getResources().getString(R.string.FragmentUser_Home_Text_FeedBack), getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_about), getResources().getString(R.string.FragmentUser_Home_Text_AboutUs), getResources().getDrawable(R.drawable.icon_turnto)));
        // Position 10, the re-lead row, opens the dialog with id 67.
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_upgrade), getResources().getString(R.string.Setting_ReLead), getResources().getDrawable(R.drawable.icon_turnto)));
        adapter = new ItemAdapter(context, items,"ListView");
        listView.setAdapter(adapter);
        progressView.setVisibility(View.GONE);
        // The avatar header takes one third of the screen height; for example, a 1920 px screen
        // gives 640 px.
        DisplayUtil.setViewHeight(headerLayout,BaseActivity.screenHeight/3);
        // 设置监听
        listView.setOnItemClickListener(this);
        loginText.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        // Registering a listener makes the progress view clickable, so while it is visible it
        // takes taps itself; onClick has no case for its id.
        progressView.setOnClickListener(this);

        return rootView;
    }

    /**
     * The default height is set first and then overwritten for separator rows.
     */
    private Object createListItem(Drawable drawable,String text,Drawable rightDrawable){
        Item item = new Item();
        item.setListImage(drawable);
        item.setListText(text);
        item.setListright(rightDrawable);
        item.setHeight((int)getResources().getDimension(R.dimen.mydimen48));
        // 分隔行使用较小的高度
        if("-".equals(text)){
            item.setHeight((int)getResources().getDimension(R.dimen.mydimen16));
        }
        return item;
    }

    /**
     * Each call builds a new dialog and stores it in confirmDialog. The id returns in
     * onDialogConfirm or onDialogCancel to select the action; a null textContent leaves the
     * message unset.
     */
    private void showConfirmDialog(String title,int id,String textContent) {
        confirmDialog = new ConfirmDialog(context, R.style.MyDialog);
        confirmDialog.setTitle(title);
        if (textContent != null) {
            confirmDialog.setMessage(textContent);
        }
        confirmDialog.setCallback(this, id);
        confirmDialog.show();
    }

    @Override
    public void onError(int type, int error) {
        // Any failed request hides the progress view before the error is shown.
        progressView.setVisibility(View.GONE);
        ErrorHandler.showError(context, error);
    }

    @Override
    public void onResponse(int type, Object response) {
        // The progress view is hidden for every reply. Type 19 is the unbind reply and 7 is the
        // router list.
        progressView.setVisibility(View.GONE);
        if (type == 19) {
            // Only result codes 0, 1 and 2 produce a reaction; any other code shows nothing.
            switch (((UnbindRouterRsp) response).getResult()) {
                // 解绑路由器成功
                case 0:
                    // On success the MAC is cleared on the user, stored in memory and in the
                    // database row keyed by the user ID, and then device selection opens with code
                    // 19.
                    currentUser.setMac(null);
                    User.setUser(currentUser);
                    new GetDatabaseData(context).update("Router","User",
                            new String[]{"ID"},
                            new String[]{currentUser.getID()},
                            currentUser);
                    User.setUser(currentUser);
                    CommonIntent.IntentActivity(context, Fragment4SelectDevice.class, 19);
                    ToastUtil.show(context, R.string.Prompt_Message_RounterUnbind_Accept);
                    break;
                // 解绑路由器失败
                case 1:
                    ToastUtil.show(context, R.string.Prompt_Message_RounterUnbind_Deny);
                    break;
                case 2:
                    ToastUtil.show(context, R.string.Login_InvalidEmail);
                    break;
            }
        }
        if(type == 7){
            GetRouterListRsp routerListRsp = (GetRouterListRsp)response;
            // A null list and an empty list are treated alike and lead to the search-and-bind
            // screen with code 7. Otherwise device selection opens with code 50.
            if(routerListRsp.getRouters() == null || routerListRsp.getRouters().size()==0){
                CommonIntent.IntentActivity(context,Fragment4SearchBind.class,7);
            }else{
                CommonIntent.IntentActivity(context,Fragment4SelectDevice.class,50);
            }
        }
    }

    @Override
    public void onDialogConfirm(int id) {
        // Logging out sets the login state to User.UNONLINE, saves it to the database and logs the
        // update result. It then removes the push alias, resets the avatar and marks the SDK
        // offline. The scan screen is started before the main activity is finished.
        if(id == 68){
            currentUser.setLoginState(String.valueOf(User.UNONLINE));
            Logger.log(1,new GetDatabaseData(context).update("Router", "User",
                    new String[]{"ID"},
                    new String[]{currentUser.getID()},
                    currentUser));
            //停止推送
            MyApplication.removeAlias(currentUser.getID());
            User.setUser(currentUser);
            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.user_avatar));
            BlinkRouterSDK.SetUnonline();
            CommonIntent.IntentActivity(context, ScanActivity.class);
            ActivityManager.getInstance().finishActivity(MainActivity.activityInstance);
        }

        // The progress view is shown before the unbind request; its reply arrives in onResponse as
        // type 19.
        if(id == 19){
            progressView.setVisibility(View.VISIBLE);
            new RouterContraller().UnbindRouter(Router.getInstance().getMac(), this);
        }

        if(id == 65){
            // Id 65 switches to the test server and id 66 below to the production server, using
            // the addresses in AppConfig.
            ErrorHandler.switchToTestServer(context, AppConfig.testServer);
        }

        if(id == 66){
            ErrorHandler.switchToProductServer(context, AppConfig.productServer);
        }

        if(id == 67){
            // Id 67 dispatches action 69 through ActionDispatcher.
            new ActionDispatcher(context).dispatch(69);
        }
        // The ids are checked with independent ifs, and the dialog is dismissed and cleared for
        // every id, known or not.
        confirmDialog.dismiss();
        confirmDialog = null;
    }

    @Override
    public void onDialogCancel(int id) {
        // Cancelling only closes the dialog and sends nothing.
        confirmDialog.dismiss();
        confirmDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished on another screen shows when this tab
        // returns.
        currentUser = User.getInstance();
        // 登陆界面
        if (LoginChecker.isLoggedIn()) {
            // 显示用户ID
            loginText.setText(currentUser.getID());
            // 显示注销按钮
            logoutText.setVisibility(View.VISIBLE);
            // 显示登录头像
            avatarImage.setImageDrawable(getResources().getDrawable(R.drawable.user_avatar_login));
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the login text when logged in asks to log out (id 68); otherwise it opens the
        // Login screen with code 63. The logout text always asks to log out. Other ids match no
        // case.
        switch (v.getId()) {
            case R.id.fragment_user_textview_login:
                if (LoginChecker.isLoggedIn()) {
                    showConfirmDialog(getResources().getString(R.string.DialogPrompt_Body_Logout), 68, null);
                } else {
                    CommonIntent.IntentActivity(context, Login.class, 63);

                }
                break;
            case R.id.fragment_user_textview_logout: // 注销
                showConfirmDialog(getResources().getString(R.string.DialogPrompt_Body_Logout),68,null);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Add device, choose device, unbind, password and feedback need a login. Every other row
        // opens without one.
        if(position ==0 || position ==1 || position ==2 || position == 3 || position==8){
            if(!LoginChecker.isLoggedIn()){
                ToastUtil.show(context, R.string.Prompt_Message_Login);
                return;
            }
        }
        switch (position){
            case 0: CommonIntent.IntentActivity(context, Fragment4SearchBind.class,63);
                break;
            case 1: CommonIntent.IntentActivity(context, Fragment4SelectDevice.class,63);
                break;
            case 2: showConfirmDialog(getResources().getString(R.string.DialogPrompt_Body_UnbindDeviceTitle), 19, context.getResources().getString(R.string.DialogPrompt_Body_UnbindDeviceBody));
                break;
            case 3: CommonIntent.IntentActivity(context,Fragment4SetPassword.class);
                break;
            case 5: CommonIntent.IntentActivity(context,Fragment4ShopMark.class);
                break;
            // Position 6 is the settings row. The current host is logged before the dialog is
            // chosen.
            case 6: Logger.log(1, AppConfig.host);
                // The dialog offered depends on AppConfig.host. A host matching none of the
                // three shows nothing.
                if(AppConfig.host.equals(BlinkServerHost.host1)) {
                    // Both host1 and host2 offer switching to the test server (id 65), and host3
                    // offers production (id 66).
                    showConfirmDialog(getResources().getString(R.string.DialogPrompt_Body_Switch_TestRouter)+":"+AppConfig.testServer,65,getResources().getString(R.string.DialogPrompt_Body_Switch_TestRouter));
                }
                if(AppConfig.host.equals(BlinkServerHost.host3)) {
                    showConfirmDialog(getResources().getString(R.string.DialogPrompt_Body_Switch_ProductionRouter)+":"+AppConfig.productServer,66,getResources().getString(R.string.DialogPrompt_Body_Switch_ProductionRouter) );
                }
                if(AppConfig.host.equals(BlinkServerHost.host2)) {
                    showConfirmDialog(getResources().getString(R.string.DialogPrompt_Body_Switch_TestRouter) + ":" +AppConfig.testServer,65,getResources().getString(R.string.DialogPrompt_Body_Switch_TestRouter));
                }
                break;
            case 8: CommonIntent.IntentActivity(context, Fragment4FeedbackActivity.class);
                break;
            case 9: CommonIntent.IntentActivity(context, Fragment4AboutMe.class);
                break;

            // Re-lead asks for confirmation first; confirming runs id 67 in onDialogConfirm.
            case 10: showConfirmDialog(getResources().getString(R.string.Setting_ReLeadTitle), 67, getResources().getString(R.string.Setting_ReLeadBody)); break;
            default:
                break;
        }
    }

}
