/*
 * Builds the router settings tab. It shows a five-row list that opens the LAN, Wi-Fi, WAN, admin
 * password and upgrade screens, plus reboot and restore buttons. A reboot or restore click opens a
 * confirmation dialog with id 0 or 1. That id comes back through onDialogConfirm, which disables
 * both buttons, shows the overlay and sends the request for the current router's MAC. The reply
 * reaches onResponse or onError, and both re-enable the buttons before showing a toast or error
 * message. The confirmDialog field only ever holds the most recently shown dialog.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.View.Activity.Fragment3Lan;
import com.lanredor.router.View.Activity.Fragment3Manpwd;
import com.lanredor.router.View.Activity.Fragment3Upgrade;
import com.lanredor.router.View.Activity.Fragment3WanSetting;
import com.lanredor.router.View.Activity.Fragment3WifiSetting;
import com.lanredor.router.View.ConfirmDialog;
import com.lanredor.router.View.DialogCallback;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.MyListView;
import com.ixlalor.router.bean.RouterRebootRsp;
import com.ixlalor.router.bean.RouterRestoreRsp;

import java.util.ArrayList;

public class Fragment3 extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,DialogCallback,RequestCallback {
    private View rootView = null;
    private Context context = null;
    private MyListView listView = null;
    private ItemAdapter adapter = null;
    /**
     * Rows backing the list, in the order that onItemClick expects its positions.
     */
    private ArrayList<Object> items = null;

    private RelativeLayout hintLayout = null;
    private TextView hintText = null;
    private TextView titleText = null;
    private View headerBackground = null;
    /**
     * Covers the buttons while a reboot or restore request is pending. setButtonsEnabled switches
     * its visibility opposite to the buttons' enabled state.
     */
    private View disabledOverlay = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The hosting activity is used as the context for intents, dialogs, toasts and the
        // adapter.
        context = getActivity();
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_setting,container,false);

        // 初始化控件
        items = new ArrayList<>();
        // Both button layouts must be looked up here, before the listeners are set at the end and
        // before setButtonsEnabled can touch them.
        rebootLayout = (LinearLayout) rootView.findViewById(R.id.fragment_setting_linearlayout_reboot);
        restoreLayout = (LinearLayout) rootView.findViewById(R.id.fragment_setting_linearlayout_restore);
        listView = (MyListView) rootView.findViewById(R.id.fragment_setting_listview);
        // 控件
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.activity_hint);
        hintText = (TextView)rootView.findViewById(R.id.activity_hint_text);
        titleText = (TextView)rootView.findViewById(R.id.activity_hint_title);
        headerBackground = rootView.findViewById(R.id.fragment_setting_view);
        disabledOverlay = rootView.findViewById(R.id.fragment_setting_button_disable);
        // 数据
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_lan),getResources().getString(R.string.FragmentSetting_Text_Lan),getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_wifisetting) ,getResources().getString(R.string.FragmentSetting_Text_WifiSetting),getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_wan) ,getResources().getString(R.string.FragmentSetting_Text_WanSetting),getResources().getDrawable(R.drawable.icon_turnto)));
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_lock) ,getResources().getString(R.string.FragmentSetting_Text_ManPwd),getResources().getDrawable(R.drawable.icon_turnto)));
        // The rows are added in the order LAN, Wi-Fi, WAN, admin password, upgrade, which is
        // positions 0 to 4 in onItemClick. Inserting a row shifts every later case.
        items.add(createListItem(getResources().getDrawable(R.drawable.icon_upgrade) ,getResources().getString(R.string.FragmentSetting_Text_Upgrare),getResources().getDrawable(R.drawable.icon_turnto) ));
        // 适配
        adapter = new ItemAdapter(context, items, "ListView");
        listView.setAdapter(adapter);
        // 界面初始化
        hintText.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.fifty_white));
        titleText.setText(getResources().getString(R.string.FragmentSetting_Text_RouterSetting));
        // The title normally sits 20dp below the top of the header. The branch below removes that
        // padding on devices without top padding.
        titleText.setPadding(0,DisplayUtil.dip2px(context,20),0,0);
        headerBackground.setBackgroundColor(context.getResources().getColor(R.color.mycolor));
        // No request is pending yet, so the buttons start usable and uncovered.
        disabledOverlay.setVisibility(View.GONE);

        //手机适配
        if(!ActivityUtils.hasTopPadding()){
            // Without top padding, the header is resized to the full screen width and mydimen48
            // height, and its margins are zeroed.
            DisplayUtil.setSizeAndMargins(headerBackground, BaseActivity.screenWidth, (int) getResources().getDimension(R.dimen.mydimen48),0,0,0,0);
            titleText.setPadding(0,0,0,0);
        }

        // 设置监听
        listView.setOnItemClickListener(this);
        // Both button layouts share onClick, which tells them apart by view id.
        rebootLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);

        // 返回
        return rootView;
    }

    // 实现ListView控件消息监听
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to 4 match no case and do nothing.
        switch (position) {
            case 0: CommonIntent.IntentActivity(context, Fragment3Lan.class); break;  // 进入网络设置界面
            case 1: CommonIntent.IntentActivity(context, Fragment3WifiSetting.class);
                break;
            case 2: CommonIntent.IntentActivity(context, Fragment3WanSetting.class); break; // 进入WAN口设置界面
            case 3: CommonIntent.IntentActivity(context, Fragment3Manpwd.class); break; // 进入管理员密码界面
            // Only the upgrade screen is opened with the extra int argument 6.
            case 4: CommonIntent.IntentActivity(context, Fragment3Upgrade.class,6); break; // 进入升级界面
        }
    }

    /**
     * Every row gets the same mydimen48 height, a left icon and a right arrow drawable.
     */
    private Object createListItem(Drawable drawable,String text,Drawable rightDrawable){
        Item item = new Item();
        item.setListImage(drawable);
        item.setListText(text);
        item.setListright(rightDrawable);
        item.setHeight((int)getResources().getDimension(R.dimen.mydimen48));
        return item;
    }

    private LinearLayout rebootLayout;
    private LinearLayout restoreLayout;
    private ConfirmDialog confirmDialog = null;

    /**
     * Each call builds a new dialog and replaces confirmDialog. The id is handed back to
     * onDialogConfirm or onDialogCancel so they know which action the dialog was for. A null
     * textContent leaves the message unset.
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

    /**
     * Both layouts are switched together so neither can start a second request while one is
     * pending. For example, false makes both unclickable and shows the overlay.
     */
    private void setButtonsEnabled(boolean enabled) {
        rebootLayout.setClickable(enabled);
        rebootLayout.setEnabled(enabled);
        restoreLayout.setClickable(enabled);
        restoreLayout.setEnabled(enabled);
        if (enabled) {
            disabledOverlay.setVisibility(View.GONE);
        } else {
            disabledOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int type, int error) {
        // The request failed, so the buttons are released to allow a retry before the error is
        // shown.
        setButtonsEnabled(true);
        // 显示错误信息
        ErrorHandler.showError(context, error);
    }

    @Override
    public void onResponse(int type, Object response) {
        // Buttons are released for every type, including ones not handled below.
        setButtonsEnabled(true);
        // Type 17 is the reboot reply and 18 the restore reply. Only result codes 0 to 4 produce a
        // toast; any other code shows nothing.
        switch (type) {
            // 重启路由器
            case 17:
                // This cast relies on type 17 always carrying a RouterRebootRsp, and type 18 below
                // a RouterRestoreRsp.
                switch (((RouterRebootRsp) response).getResult()) {
                    case 0: ToastUtil.show(context, R.string.Prompt_Message_RouterReboot_Accept); break;
                    case 1: ToastUtil.show(context, R.string.Prompt_Message_RouterReboot_Deny); break;
                    case 2: ToastUtil.show(context, R.string.Login_InvalidUserRouter); break;
                    case 3: ToastUtil.show(context, R.string.Login_InvalidUser); break;
                    case 4: ToastUtil.show(context,R.string.Router_Need_ReBind_Again);break;
                }
                break;
            // 恢复路由器
            case 18:
                switch (((RouterRestoreRsp) response).getResult()) {
                    case 0: ToastUtil.show(context, R.string.Prompt_Message_RouterRestore_Accept); break;
                    case 1: ToastUtil.show(context, R.string.Prompt_Message_RouterRestore_Deny); break;
                    case 2: ToastUtil.show(context, R.string.Login_InvalidUserRouter); break;
                    case 3: ToastUtil.show(context, R.string.Login_InvalidUser); break;
                    case 4: ToastUtil.show(context,R.string.Router_Need_ReBind_Again);break;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onDialogConfirm(int id) {
        // Id 0 is reboot and id 1 is restore, matching the ids passed from onClick. The buttons
        // are disabled before the request is sent and are released only by onResponse or onError.
        switch (id) {
            case 0:  setButtonsEnabled(false);
                new RouterContraller().RouterReboot(Router.getInstance().getMac(),this);break;
            case 1: setButtonsEnabled(false);
                new RouterContraller().RouterRestore(Router.getInstance().getMac(), this); break;
            default:
                break;
        }
        // The dialog is dismissed for every id, including unknown ones that send nothing.
        confirmDialog.dismiss();
    }

    @Override
    public void onDialogCancel(int id) {
        // Cancelling sends no request, so the buttons keep their current state.
        confirmDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Reboot passes dialog id 0 and restore passes id 1. Other view ids are ignored.
        switch (v.getId()) {
            // 重启路由器
            case R.id.fragment_setting_linearlayout_reboot:    showConfirmDialog(getResources().getString(R.string.Prompt_Message_RouterReboot_Title),0,getResources().getString(R.string.Prompt_Message_RouterReboot_Body)); break;
            // 重置路由器
            case R.id.fragment_setting_linearlayout_restore:   showConfirmDialog(getResources().getString(R.string.Prompt_Message_RouterReset_Title),1,getResources().getString(R.string.Prompt_Message_RouterReset_Body));break;
            default:
                break;
        }
    }
}
