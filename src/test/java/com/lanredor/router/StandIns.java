package com.lanredor.router;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.config.AppConfig;

import java.io.IOException;
import java.util.concurrent.Callable;

import standin.CloudStandIn;
import standin.RouterStandIn;

/**
 * Starts the router and cloud stand-ins on 127.0.0.1 and points the app's settings at them: the
 * LAN scan, the cloud connection and the WeChat requests. Used by the screen tests and StartApp.
 */
public class StandIns {
    public static final String MAC = "00:11:22:33:44:55";
    public final RouterStandIn router;
    public final CloudStandIn cloud;

    public StandIns(int routerPort, int cloudPort) throws IOException {
        router = new RouterStandIn(MAC, routerPort, "router-key", false).start();
        cloud = new CloudStandIn(cloudPort, "127.0.0.1", router.getPort());
        pointAt(router.getPort(), cloud.port());
    }

    /** Points the app's settings at the stand-ins listening on these ports of 127.0.0.1. */
    public static void pointAt(int routerPort, int cloudPort) {
        ApiConfig.scanAddress = "127.0.0.1";
        ApiConfig.scanPort = routerPort;
        ApiConfig.serverAddress = "127.0.0.1:" + cloudPort;
        ApiConfig.timeout = 1000;
        String base = "http://127.0.0.1:" + cloudPort;
        AppConfig.AccessTokenUrl = base + "/sns/oauth2/access_token?appid=app&secret=secret&code=";
        AppConfig.UserInfoUrl = base + "/sns/userinfo?";
    }

    /**
     * The state ScanActivity leaves: the router found on the LAN (mode 1) and set as the app's
     * router.
     */
    public void chooseRouter() throws Exception {
        final MainObject[] found = new MainObject[1];
        BlinkRouterSDK.RouterGetScanHostInfo(new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { found[0] = result; }
            public void didBlinkCallFailure(int errtype) { }
        });
        if (!waitFor(() -> found[0] != null, 5000)) {
            throw new IllegalStateException("the router stand-in didn't answer the scan");
        }
        RouterGetHostInfo host = (RouterGetHostInfo) found[0];
        Router router = Router.getInstance();
        router.setMac(ErrorHandler.formatMac(host.getHostmac()));
        router.setIP(host.getHostip());
        router.setPwd(host.getHostpwd());
        router.setType(host.getHosttype());
        Router.setRouter(router);
    }

    public void stop() {
        router.stop();
        cloud.stop();
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        for (long end = System.currentTimeMillis() + millis; ; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
        }
    }
}
