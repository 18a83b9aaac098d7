/*
 * Runs the splash screen and then routes the app to LeadActivity, ScanActivity,
 * Fragment4SelectDevice or MainActivity. onCreate starts an ActionDispatcher with this activity as
 * its callback. Its ready or retry call runs startLoginFlow, which applies a stored server host,
 * logs in the first stored online user and starts a two-second StartTask. Login, router-list and
 * host-info replies arrive in onResponse and onError by action number. They and the timer post
 * empty messages to StartHandler, which raises the shared pendingCount and uses serverChosen,
 * routerListRequested and the login state to pick the next request or screen.
 */
package com.lanredor.router.Start;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lanredor.router.Contraller.ActionDispatcher;
import com.lanredor.router.Contraller.NetworkCallback;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.View.Activity.Fragment4SelectDevice;
import com.lanredor.router.View.Activity.ScanActivity;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.umeng.message.MyApplication;
import com.lanredor.router.umeng.message.NotificationService;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.example.administrator.data_sdk.util.ImageUtil;
import com.example.administrator.ui_sdk.ActivityManager;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.MemberLoginRsp;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.lang.ref.WeakReference;

public class StartActivity extends Activity implements NetworkCallback, RequestCallback {
    private View splashView = null;

    private LinearLayout rootLayout = null;

    /**
     * Set by StartHandler when the router-list request goes out. It blocks a second request and
     * lets a count of 3 fetch host info instead of opening the scan screen.
     */
    boolean routerListRequested = false;
    //已设置服务器
    boolean serverChosen = false;
    //用户对象
    private User user = null;

    int pendingCount = 0;

    /**
     * Set to this activity in onCreate, so the static handler can pass it to RouterContraller.
     */
    RequestCallback callback = null;

    private ActionDispatcher actionDispatcher = null;

    /**
     * Created with the activity on the main thread, so StartTask's message from its worker thread
     * is handled on the main looper.
     */
    Handler handler = new StartHandler(this);

    @Override
    public void onNetworkReady() {
        startLoginFlow();
        // Clearing the dispatcher's callback after the flow starts removes this activity from its
        // later network callbacks; onNetworkRetry does the same.
        actionDispatcher.setCallback(null);
    }

    @Override
    public void onErrorCode(int errNumber) {
        if (errNumber == 1) {
            ToastUtil.show(this, R.string.socket_error);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Saves the user, with the login state the flow set, to the User table row with the same
        // ID. The next startLoginFlow logs in only a row whose state is the online value.
        if (user != null && user.getID() != null){
            User.setUser(user);
            Logger.log(1, user.getLoginState());
            new GetDatabaseData(this).update("Router", "User", new String[]{"ID"}, new String[]{user.getID()}, user);
        }
    }

    @Override
    public void onError(int status, int errNumber) {
        // Status 58 matches the host-info request, and its failure still opens the main screen
        // with the push alias added, as on success. Any other failure marks the user offline,
        // drops the alias and opens ScanActivity.
        if (status == 58) {
            MyApplication.addAlias(User.getInstance().getID());
            CommonIntent.IntentActivity(StartActivity.this,MainActivity.class);

            ActivityManager.getInstance().removeActivity(this);
        } else {
            //设置登录状态
            user.setLoginState(String.valueOf(User.UNONLINE));
            MyApplication.removeAlias(user.getID());
            //进入选择窗口
            CommonIntent.IntentActivity(StartActivity.this, ScanActivity.class);
            ActivityManager.getInstance().removeActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onResponse(int action, Object object) {
        if (action == 4) {
            MemberLoginRsp response = (MemberLoginRsp) object;
            switch (response.getResult()) {
                case 0:
                    Logger.log(1, "登录成功");
                    //登录成功
                    user.setLoginState(String.valueOf(User.ONLINE));
                    // The MAC is stored on Router before the null test, so a user without one
                    // leaves Router's MAC null while Fragment4SelectDevice opens.
                    Router.getInstance().setMac(user.getMac());
                    if (user.getMac() == null) {
                        CommonIntent.IntentActivity(StartActivity.this, Fragment4SelectDevice.class, 78);
                        ActivityManager.getInstance().removeActivity(this);
                        return ;
                    }
                    // The handler ignores the message contents and only counts the message.
                    handler.sendMessage(new Message());
                    break;
                case 1:
                case 2:
                case 3:
                    onLoginFailed();
                    break;
                default:
                    break;
            }
        }
        if (action == 7) {
            GetRouterListRsp response = (GetRouterListRsp) object;
            Logger.log(1,User.getInstance().getMac());
            // MACs compare as exact strings here, unlike in action 58. The first match signals and
            // returns; an empty list or no match counts as a failed login.
            for (RouterInfo router : response.getRouters()) {
                Logger.log(1,router.getMac());
                if (router.getMac().equals(user.getMac())) {
                    Router.getInstance().setMac(router.getMac());
                    handler.sendMessage(new Message());
                    return ;
                }
            }
            onLoginFailed();
        }
        if (action == 58) {
            RouterGetHostInfo response = (RouterGetHostInfo) object;
            MyApplication.addAlias(User.getInstance().getID());
            //保存本机
            if (ErrorHandler.formatMac(response.getHostmac()).equals(ErrorHandler.formatMac(user.getMac()))) {
                Router router = Router.getInstance();
                router.setIP(response.getHostip());
                router.setMac(ErrorHandler.formatMac(response.getHostmac()));
                router.setType(response.getHosttype());
                Router.setRouter(router);
            }
            CommonIntent.IntentActivity(StartActivity.this, MainActivity.class);
            ActivityManager.getInstance().removeActivity(this);
        }
    }

    @Override
    public void onNetworkRetry() {
        startLoginFlow();
        actionDispatcher.setCallback(null);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.view_splash);
        ActivityManager.getInstance().addActivity(this);

        rootLayout = (LinearLayout)findViewById(R.id.root_layout);
        callback = this;
        user = User.getInstance();
        actionDispatcher = new ActionDispatcher(this);
        actionDispatcher.start(70);
        actionDispatcher.setCallback(this);

        rootLayout.setBackground(ImageUtil.toDrawable(ImageUtil.getBitmap(this,R.mipmap.icon_splash)));
    }

    /**
     * 开始登录事务
     */
    private void startLoginFlow() {
        //创建用户表
        new GetDatabaseData().createTable(this, "Router", "User");
        // A fresh User replaces the singleton read in onCreate. It stays in use when no host is
        // stored or no online row exists, and its ID is then the one removeAlias gets.
        user = new User();
        //是否已设置
        if (!HostStorage.isUnset(this)) {
            //按保存的服务器地址选择接口域名
            serverChosen = true;
            AppConfig.host = HostStorage.getHost(this);
            // A stored host that matches none of the three known hosts leaves ApiConfig.host and
            // serverIndex unchanged, though the SDK is still given the stored host.
            if (BlinkServerHost.host1.equals(AppConfig.host)) {
                ApiConfig.host = BlinkServerHost.host1;
                AppConfig.serverIndex = 0;
            }
            if (BlinkServerHost.host2.equals(AppConfig.host)) {
                ApiConfig.host = BlinkServerHost.host2;
                AppConfig.serverIndex = 1;
            }
            if (BlinkServerHost.host3.equals(AppConfig.host)) {
                ApiConfig.host = BlinkServerHost.host3;
                AppConfig.serverIndex = 2;
            }

            BlinkRouterSDK.setHOST(AppConfig.host);
            // Loads User rows whose LoginState equals the online value; only the first row is
            // used.
            ArrayList<Object> list = new GetDatabaseData().QueryArray(StartActivity.this, "Router", "User",
                    null, "LoginState = ?", new String[]{String.valueOf(User.ONLINE)}, "", "", ""
                    , "", User.class, false);

            //有登录用户
            if (list != null && list.size() > 0) {
                user = (User) list.get(0);
                User.setUser(user);
                // The reply arrives in onResponse as action 4.
                new RouterContraller().MemberLogin(user.getID(), user.getPassword(), this);
            } else {
                // Takes the place of a login signal: with no stored user the count starts at 2, so
                // StartTask's signal alone makes it 3. With no list requested, the handler then
                // opens ScanActivity.
                pendingCount += 2;
            }
        }
        //开始
        new Thread(new StartTask(this)).start();
        startService(new Intent(StartActivity.this, NotificationService.class));
        // Drops the push alias of whichever user is now held. It is added back only on reaching
        // MainActivity through action 58 or status 58.
        MyApplication.removeAlias(user.getID());
    }

    /**
     * 登录失败的处理
     */
    private void onLoginFailed() {
        // Counts the failure, marks state 2 and signals the handler; unlike the failing branch of
        // onError, it stays on this screen.
        pendingCount++;
        user.setLoginState(String.valueOf(User.UNONLINE));
        MyApplication.removeAlias(user.getID());
        handler.sendMessage(new Message());
    }

    /**
     * Routes on the empty signals: StartTask's when the splash time is over, the login's (a
     * success with a MAC, or onLoginFailed), then the router list's. Each adds 1 to pendingCount
     * on top of what startLoginFlow and onLoginFailed add, so pendingCount is 2 once the splash and
     * a successful login are both in, and 3 or more once the route is known.
     */
    static class StartHandler extends Handler {
        /**
         * The class is static and holds only a weak reference, so queued messages do not keep a
         * closed activity alive.
         */
        private final WeakReference<StartActivity> activity;

        StartHandler(StartActivity activity) {
            this.activity = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StartActivity start = activity.get();
            // A screen already routed (or gone) ignores later signals.
            if (start == null || start.isFinishing()) {
                return;
            }
            // No server chosen: only StartTask signals, and the guide comes first.
            if (!start.serverChosen) {
                CommonIntent.IntentActivity(start, LeadActivity.class);
                ActivityManager.getInstance().removeActivity(start);
                return;
            }
            start.pendingCount++;
            if (start.pendingCount == 2 && !start.routerListRequested && "1".equals(start.user.getLoginState())) {
                // Splash over and login accepted: the user's router must still be bound (action 7).
                start.routerListRequested = true;
                // The reply reaches the activity as action 7; a match signals again and raises the
                // count to 3.
                new RouterContraller().BindRouterList(start.callback);
            } else if (start.pendingCount == 3 && start.routerListRequested) {
                // The router list matched: find the router on the LAN (action 58), then the main screen.
                new RouterContraller().RouterGetScanHostInfo(start.callback);
            } else if (start.pendingCount >= 3) {
                // No stored login, a failed login or an unbound router: scan for the router.
                CommonIntent.IntentActivity(start, ScanActivity.class);
                ActivityManager.getInstance().removeActivity(start);
            }
        }
    }

    /**
     * Waits out the splash on its own thread, then signals the handler.
     */
    static class StartTask implements Runnable {
        private static final long SPLASH_TIME = 2000;
        private final WeakReference<StartActivity> activity;

        StartTask(StartActivity activity) {
            this.activity = new WeakReference<StartActivity>(activity);
        }

        @Override
        public void run() {
            try {
                // If the sleep is interrupted, the flag is restored and the signal goes out early
                // rather than not at all.
                Thread.sleep(SPLASH_TIME);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // An activity that has already been collected gets no signal.
            StartActivity start = activity.get();
            if (start != null) {
                start.handler.sendEmptyMessage(0);
            }
        }
    }
}
