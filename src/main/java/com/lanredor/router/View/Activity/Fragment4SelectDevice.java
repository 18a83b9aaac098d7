/*
 * Lists the routers bound to the account and lets the user pick one as the current router. Each
 * onResume shows the loading view and asks RouterContraller for the bound list. The reply reaches
 * onResponse under request code 7, which clears listItems, stores routers and the User instance,
 * and then does one of three things: selects a lone router at once, fills the list, or opens
 * Fragment4SearchBind when the list is empty. Tapping a row passes the RouterInfo at the same
 * index to selectRouter. The intent's "data" value in requestCode decides whether back is blocked,
 * whether MainActivity opens afterwards and whether a lone router is picked automatically.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.Start.MainActivity;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.adapter.ItemAdapter;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.RebindRouterRsp;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.ixlalor.router.bean.RouterInfo;

import java.util.ArrayList;

public class Fragment4SelectDevice extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallback {
    private View rootView = null;
    private ListView deviceListView = null;
    private View loadingView = null;
    private ItemAdapter deviceAdapter = null;
    /**
     * Rows shown by deviceAdapter, which holds this same list; showRouters adds them in the order
     * of routers.
     */
    private ArrayList<Object> listItems = null;
    /**
     * Latest router list from the server; null until the first code-7 reply, and indexed by row
     * position in onItemClick.
     */
    private ArrayList<RouterInfo> routers = null;
    /**
     * The "data" extra from the starting intent, kept apart from the requestCode parameter of the
     * callbacks, which names the server request.
     */
    private int requestCode = 0;
    /**
     * Taken from User.getInstance() in the code-7 reply; onPause and onStop save it only once it
     * is set.
     */
    private User user = null;

    @Override
    public void initContent() {

        // getExtras() is read without a null check, so the starting intent must carry extras with
        // a "data" int.
        requestCode = getIntent().getExtras().getInt("data");
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment4_select_device, null);
        setTopBackground(2131427330);
        setTitle(getResources().getString(R.string.choice_devices));
        setRightTextVisible(false);
        setTopTitleColor(R.color.caldroid_white);
        setTopTextColor(R.color.caldroid_white);
        // For these five codes the screen acts as a required binding step: the title changes and
        // the back arrow is hidden and disabled.
        if (49 == requestCode || 4 == requestCode || 50 == requestCode|| 19 == requestCode|| 78 == requestCode) {
            setTitle(getResources().getString(R.string.please_select_device_to_bind));
            setBackVisible(false);
            setBackClickable(false);
        }
        listItems = new ArrayList<>();
        deviceListView = (ListView) rootView.findViewById(R.id.device_list);
        loadingView = rootView.findViewById(R.id.loading_view);

        // The adapter wraps the still-empty listItems, so later refills only need updateData.
        deviceAdapter = new ItemAdapter(context,listItems,"ListView");
        deviceListView.setAdapter(deviceAdapter);
        setContent(rootView);
        // Loading stays hidden here; onResume shows it when the list request starts.
        loadingView.setVisibility(View.GONE);
        deviceListView.setOnItemClickListener(this);
    }

    /**
     * Builds one row with the router icon, the MAC as main text, the name as subtext and an
     * optional right-hand mark; its height comes from the list_height dimension.
     */
    private Object createListItem(Drawable icon,String text, String subText,Drawable right) {
        Item item = new Item();
        item.setListImage(icon);
        item.setListText(text);
        item.setListSubText(subText);
        item.setHeight((int)getResources().getDimension(R.dimen.list_height));
        item.setListright(right);

        return item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position maps straight into routers because showRouters adds exactly one row per router,
        // in the same order.
        selectRouter(routers.get(position));
    }

    private void showRouters(GetRouterListRsp rsp) {
        for (RouterInfo router : rsp.getRouters()) {
            Logger.log(1, router.getState());
            // Both MACs pass through ErrorHandler.formatMac before equals, so the row matching the
            // Router singleton is the one given the select_yes mark.
            if (ErrorHandler.formatMac(router.getMac()).equals(ErrorHandler.formatMac(Router.getInstance().getMac()))) {
                listItems.add(createListItem(getResources().getDrawable(R.mipmap.router_hd),router.getMac(), router.getName(), getResources().getDrawable(R.mipmap.select_yes)));
            } else {
                listItems.add(createListItem(getResources().getDrawable(R.mipmap.router_hd),router.getMac(), router.getName(),null));
            }
        }
        if (deviceAdapter == null) {
            deviceAdapter = new ItemAdapter(context, listItems, "ListView");
            deviceListView.setAdapter(deviceAdapter);
        } else {
            // The adapter receives the same listItems instance, which onResponse clears before each
            // refill.
            deviceAdapter.updateData(listItems);
        }
    }

    /**
     * Copies id, formatted MAC, name and key into the Router singleton and republishes it. This
     * relies on user, which onResponse sets before any selection can happen.
     */
    private void selectRouter(RouterInfo router) {
        Router current = Router.getInstance();
        // The MAC is stored formatted, so the comparison in showRouters sees the same form on its
        // next pass.
        current.setId(router.getId());
        current.setMac(ErrorHandler.formatMac(router.getMac()));
        current.setName(router.getName());
        current.setKey(router.getKey());
        Router.setRouter(current);
        // Only codes 78 and 4 open MainActivity and mark the user online; for every code the
        // user's MAC is updated and the screen finishes.
        if (requestCode == 78 || requestCode == 4) {
            CommonIntent.IntentActivity(context, MainActivity.class);
            user.setLoginState(String.valueOf(User.ONLINE));
        }
        user.setMac(current.getMac());
        ActivityManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back is swallowed only for 49, 4 and 50; returning true keeps the base class from
        // handling it.
        if (keyCode == KeyEvent.KEYCODE_BACK && (49 == requestCode || 4 == requestCode || 50 == requestCode)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (user != null && context != null) {
            // Saves user to the "User" table matched by its ID; the update result is only logged.
            Logger.log(1, new GetDatabaseData(context).update("Router", "User", new String[]{"ID"}, new String[]{user.getID()}, user));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again on every resume, so coming back from another screen
        // refreshes it.
        loadingView.setVisibility(View.VISIBLE);
        new RouterContraller().BindRouterList(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (user != null) {
            // Publishes user to the User holder before saving, so other code reading User sees the
            // current MAC and login state.
            User.setUser(user);
            Logger.log(1, new GetDatabaseData(context).update("Router", "User", new String[]{"ID"}, new String[]{user.getID()}, user));
        }
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        // A failed request only hides loading and reports the error code; the list keeps its old
        // rows.
        loadingView.setVisibility(View.GONE);
        ErrorHandler.showError(context, errorCode);
    }

    @Override
    public void onResponse(int requestCode, Object result) {
        loadingView.setVisibility(View.GONE);
        if (requestCode == 7) {
            // Cleared before each refill so repeated resumes do not stack duplicate rows.
            listItems.clear();
            GetRouterListRsp rsp = (GetRouterListRsp) result;
            routers = rsp.getRouters();
            user = User.getInstance();
            Logger.log(1, routers.size() + "--");
            // With one router and any code but 63, selectRouter finishes the screen at once; e.g.
            // code 4 makes that router current, opens MainActivity and finishes, while showRouters
            // still fills the list.
            if (routers.size() == 1) /*跳过选择界面*/ {
                RouterInfo router = routers.get(0);
                if (this.requestCode != 63) {
                    selectRouter(router);
                }
                showRouters(rsp);
            } else if (routers.size() > 1) {
                showRouters(rsp);
            } else if (this.requestCode == 63) {
                showRouters(rsp);
            } else if (routers.size() == 0) {
                CommonIntent.IntentActivity(context, Fragment4SearchBind.class, 7);
                ActivityManager.getInstance().finishActivity(this);
                return;
            }
        }

        // Result 0 copies the router info into the Router singleton and starts a rebind with its
        // stored fields and location; 1 and 2 only toast; 3 marks the user online without
        // rebinding.
        if (requestCode == 5) {
            RouterGetInfoRsp rsp = (RouterGetInfoRsp) result;
            switch (rsp.getResult()) {
                case 0:
                    Router router = Router.getInstance();
                    router.setKey(rsp.getKey());
                    router.setDownSpeed(rsp.getDownspeed());
                    router.setUPSpeed(rsp.getUpspeed());
                    // Keeps the element after the first comma; e.g. "a,b,c" gives "b".
                    router.setVersion(rsp.getVer().split(",")[1]);
                    router.setMode(rsp.getOperationmode());
                    router.setType(rsp.getProducttype());
                    Router.setRouter(router);
                    // Loading is shown again for the rebind request; the next callback hides it.
                    loadingView.setVisibility(View.VISIBLE);
                    new RouterContraller().RebindRouter(router.getMac(), router.getId(), router.getName(), router.getKey(), String.valueOf(Router.getInstance().getLongitude()), String.valueOf(Router.getInstance().getLatitude()), this);
                    break;
                case 1:
                    ToastUtil.show(context, R.string.login_code_error);
                    break;
                case 2:
                    ToastUtil.show(context, R.string.router_login_failed);
                    break;
                case 3:
                    user.setLoginState(String.valueOf(User.ONLINE));
                    user.setMac(Router.getInstance().getMac());
                    User.setUser(user);
                    // Only code 4 opens MainActivity and finishes here; for other codes the screen
                    // stays open with the success toast.
                    if (this.requestCode == 4) {
                        CommonIntent.IntentActivity(context, MainActivity.class);
                        ActivityManager.getInstance().finishActivity(this);
                    }
                    ToastUtil.show(context, R.string.router_success_bind);
                    break;
            }
        }

        if (requestCode == 61) {
            loadingView.setVisibility(View.GONE);
            RebindRouterRsp rsp = (RebindRouterRsp) result;
            Logger.log(1, rsp.getResult());
            switch (rsp.getResult()) {
                case 0:
                    user.setLoginState(String.valueOf(User.ONLINE));
                    user.setMac(Router.getInstance().getMac());
                    User.setUser(user);
                    // Unlike result 3 above, success here finishes the screen for every code; only
                    // code 4 opens MainActivity first.
                    if (this.requestCode == 4) {
                        CommonIntent.IntentActivity(context, MainActivity.class);
                    }
                    ActivityManager.getInstance().finishActivity(this);
                    ToastUtil.show(context, R.string.rebind_success);
                    break;
                case 1:
                    ToastUtil.show(context, R.string.rebind_failed);
                    break;
                case 2:
                    ToastUtil.show(context, R.string.router_is_forced);
                    break;
            }
        }
    }
}
