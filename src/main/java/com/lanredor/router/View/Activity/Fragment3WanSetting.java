/*
 * Lists the three WAN connection modes and marks the one the current router reports. onResume
 * shows the loading view and asks RouterContraller for the WAN config of the router whose MAC
 * comes from Router.getInstance(). A reply with code 13 and result 0 stores the mode in wanMode,
 * clears items and rebuilds the list, so the matching row and the title row get that mode's icons.
 * Tapping a mode row opens SetNetWork with a per-row code and the last known wanMode, and set
 * replies with code 14 only produce toasts here.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGetWanCfgRsp;
import com.ixlalor.router.bean.RouterSetWanCfgRsp;

import java.util.ArrayList;

public class Fragment3WanSetting extends BaseActivity implements AdapterView.OnItemClickListener,RequestCallback {
    private View rootView = null;
    private ItemAdapter adapter = null;
    /**
     * Row models handed to the adapter. buildList appends seven entries and then overwrites index
     * 0 and 2, 4 or 6, so the list must be empty before each call.
     */
    private ArrayList<Object> items = null;
    private ListView listView8 = null;
    private View progressView = null;

    /**
     * Mode string from the last successful config reply. It stays null until that reply arrives
     * and is passed to SetNetWork as it is.
     */
    private String wanMode =null;
    @Override
    public void initContent() {

        setTopBackground(R.color.top_bar_background);
        setTitle(getResources().getString(R.string.internet_setting));
        setRightTextVisible(false);
        setTopTitleColor(R.color.top_bar_font);
        setTopTextColor(R.color.top_bar_font);

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_wan_setting, null);

        items =new ArrayList<Object>();

        progressView =rootView.findViewById(R.id.loadingLayout2);
        listView8 = (ListView) rootView.findViewById(R.id.list8);

        // An empty mode matches no case in buildList, so every mode row keeps the right arrow and
        // the title row has no icon.
        buildList("");
        // Stays hidden until onResume starts the request.
        progressView.setVisibility(View.GONE);
        setContent(rootView);
        listView8.setOnItemClickListener(this);
        progressView.setOnClickListener(this);
    }


    /**
     * Packs one row into an Item. Null image, subtext or right icon is stored as null, and the
     * height is a pixel size from getDimension, truncated to int by the caller's cast.
     */
    private Object addObjectToList(Drawable listimage,String listText, String listsubtext, Drawable listright,int height){

        Item item =new Item();
        item.setListImage(listimage);
        item.setListText(listText);
        item.setListSubText(listsubtext);
        item.setHeight(height);
        item.setListright(listright);

        return  item;
    }

    // The entry of the current WAN mode gets the other right icon, and its icon is shown in the title row
    private  void buildList(String mode){


        // Fixed positions: 0 is the title row, 1, 3 and 5 are thin separator rows with text "-", 2
        // is PPPoE, 4 is DHCP and 6 is static. onItemClick and the switch below rely on these
        // indices.
        items.add(addObjectToList(null,getResources().getString(R.string.wan_get_way),null,null,(int)getResources().getDimension(R.dimen.list_title_h)));
        items.add(addObjectToList(null,"-",null,null,(int)getResources().getDimension(R.dimen.switchbtn_shadow_width)));
        items.add(addObjectToList(getResources().getDrawable(R.drawable.list_pppoe),getResources().getString(R.string.wan_mode_pppoe),getResources().getString(R.string.wan_setting_pppoe),getResources().getDrawable(R.drawable.widget_icon_arrow_right),(int)getResources().getDimension(R.dimen.list_main_item_h)));
        items.add(addObjectToList(null,"-",null,null,(int)getResources().getDimension(R.dimen.switchbtn_shadow_width)));
        items.add(addObjectToList(getResources().getDrawable(R.drawable.list_dhcp),getResources().getString(R.string.wan_mode_dhcp),getResources().getString(R.string.wan_setting_dhcp),getResources().getDrawable(R.drawable.widget_icon_arrow_right),(int)getResources().getDimension(R.dimen.list_main_item_h)));
        items.add(addObjectToList(null,"-",null,null,(int)getResources().getDimension(R.dimen.switchbtn_shadow_width)));
        items.add(addObjectToList(getResources().getDrawable(R.drawable.list_static),getResources().getString(R.string.wan_mode_static),getResources().getString(R.string.wan_setting_static),getResources().getDrawable(R.drawable.widget_icon_arrow_right),(int)getResources().getDimension(R.dimen.list_main_item_h)));

        // The String switch matches exactly and is case sensitive, so any other value, such as
        // "PPPoE", leaves the plain list.
        switch (mode){
            case "pppoe":
                // For "pppoe", row 2 is replaced with one showing the left arrow, and row 0 is
                // replaced with one showing the list_pppoe icon on its right. The other rows keep
                // their default Items.
                items.set(2,addObjectToList(getResources().getDrawable(R.drawable.list_pppoe),getResources().getString(R.string.wan_mode_pppoe),getResources().getString(R.string.wan_setting_pppoe),getResources().getDrawable(R.drawable.widget_icon_arrow_left),(int)getResources().getDimension(R.dimen.list_main_item_h)));
                items.set(0,addObjectToList(null,getResources().getString(R.string.wan_get_way),null,getResources().getDrawable(R.drawable.list_pppoe),(int)getResources().getDimension(R.dimen.list_title_h)));
                break;

            case "dhcp":
                items.set(4,addObjectToList(getResources().getDrawable(R.drawable.list_dhcp),getResources().getString(R.string.wan_mode_dhcp),getResources().getString(R.string.wan_setting_dhcp),getResources().getDrawable(R.drawable.widget_icon_arrow_left),(int)getResources().getDimension(R.dimen.list_main_item_h)));
                items.set(0,addObjectToList(null,getResources().getString(R.string.wan_get_way),null,getResources().getDrawable(R.drawable.list_dhcp),(int)getResources().getDimension(R.dimen.list_title_h)));
                break;

            case "static":
                items.set(6,addObjectToList(getResources().getDrawable(R.drawable.list_static),getResources().getString(R.string.wan_mode_static),getResources().getString(R.string.wan_setting_static),getResources().getDrawable(R.drawable.widget_icon_arrow_left),(int)getResources().getDimension(R.dimen.list_main_item_h)));
                items.set(0,addObjectToList(null,getResources().getString(R.string.wan_get_way),null,getResources().getDrawable(R.drawable.list_static),(int)getResources().getDimension(R.dimen.list_title_h)));
                break;

        }
        // The first call creates the adapter and binds it to the ListView. Each later call, after
        // a successful reply, reuses it and passes the rebuilt list to updateData.
        if (adapter == null) {

            adapter = new ItemAdapter(context, items, "ListView");

            listView8.setAdapter(adapter);

        }else{

            adapter.updateData(items);

        }

    }

    /**
     * No id is handled, so any view routed here, including the loading view registered in
     * initContent, gets no action.
     */
    @Override
    public void Click(View view) {
        switch (view.getId()) {

            default:
                break;

        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the fixed rows from buildList: 2, 4 and 6 open SetNetWork, and the
        // title and separator rows fall to default. Each passes its own code plus wanMode, which
        // is still null if no config reply has succeeded.
        switch (position) {
            case 2:
                CommonIntent.IntentActivity( activity,SetNetWork.class,16,wanMode);
                break;
            case 4:
                CommonIntent.IntentActivity( activity,SetNetWork.class,71,wanMode);
                break;
            case 6:
                CommonIntent.IntentActivity( activity,SetNetWork.class,15,wanMode);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, including on return from SetNetWork,
        // so the marked mode is reloaded from the router.
        progressView.setVisibility(View.VISIBLE);
        new RouterContraller().RouterGetWanCfg(Router.getInstance().getMac(), this);

    }

    @Override
    public void onError(final int response_code, int error_code) {
        // Whatever request failed, the loading view is hidden and ErrorHandler shows a message for
        // error_code.
        progressView.setVisibility(View.GONE);

        ErrorHandler.showError(context, error_code);
    }

    @Override
    public void onResponse(final int response_code, Object response_object) {
        progressView.setVisibility(View.GONE);

        // Code 13 is paired with the get-WAN reply type by this cast. Results not listed, such as
        // 2, leave the list unchanged and show nothing.
        if(response_code == 13){
            RouterGetWanCfgRsp mRouterGetWanCfgRsp = (RouterGetWanCfgRsp) response_object;
            switch (mRouterGetWanCfgRsp.getResult()){
                case 0: //成功
                    Logger.log(0,mRouterGetWanCfgRsp.getWanmode());
                    wanMode=mRouterGetWanCfgRsp.getWanmode();
                    // Clearing is needed because buildList appends. Without it a second reply
                    // would leave fourteen rows, and the mode markers would land only in the first
                    // seven.
                    items.clear();
                    buildList(mRouterGetWanCfgRsp.getWanmode());
                    break;

                case 1: //安全令牌错误

                    ToastUtil.show(context, R.string.safe_token_error);
                    break;
                case 3: //安全令牌过期
                    ToastUtil.show(context, R.string.safe_token_overtime);
                    break;
                case 4: //路由器中路由核心进程没启动，请重启操作
                    ToastUtil.show(context, R.string.router_not_start);
                    break;

            }

        }

        // Code 14 carries a set-WAN result. This screen sends no set request itself and only shows
        // a toast for each known result.
        if(response_code == 14){
            RouterSetWanCfgRsp mRouterSetWanCfgRsp = (RouterSetWanCfgRsp) response_object;
            switch (mRouterSetWanCfgRsp.getResult()){
                case 0: //成功
                    ToastUtil.show(context, R.string.setting_success);
                    break;
                case 1: //WAN口设置错误

                    ToastUtil.show(context, R.string.wan_setting_error);
                    break;
                case 2: //安全令牌错误

                    ToastUtil.show(context, R.string.safe_token_error);
                    break;
                case 3: //安全令牌过期
                    ToastUtil.show(context, R.string.safe_token_overtime);
                    break;
                case 4: //路由器中路由核心进程没启动，请重启操作
                    ToastUtil.show(context, R.string.router_not_start);
                    break;

                default:
                    break;

            }

        }


    }
}
