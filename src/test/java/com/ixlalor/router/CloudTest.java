/*
 * Exercises BlinkRouterSDK in mode 2, where router commands go through the cloud, against
 * CloudStandIn and RouterStandIn on loopback. Setup starts the router on a free port, tells the
 * cloud where to reach it, and points ApiConfig.serverAddress at the cloud; teardown restores the
 * static settings the test changes. The test logs in and sees an unbound router reported offline.
 * It then binds the router, runs get and set commands through the cloud, and stops the router so
 * the cloud reports it offline again.
 */
package com.ixlalor.router;

import static org.junit.Assert.assertEquals;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.ixlalor.router.bean.RouterGetManPwdRsp;
import com.ixlalor.router.utils.RouterSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import standin.CloudStandIn;
import standin.RouterStandIn;

/** Mode 2 through BlinkRouterSDK, against the cloud and router stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudTest {

    /**
     * One fixed MAC serves as both the router's identity and the target of every SDK call.
     */
    private static final String MAC = "02:00:00:C1:0D:01";
    private RouterStandIn router;
    private CloudStandIn cloud;
    /**
     * Captured when the test instance is built, so stop can restore the timeout the test shortens.
     */
    private final int timeout = ApiConfig.timeout;

    /** Keeps what a call reported (the SDK calls back on the calling thread). */
    static class Reply implements BlinkRouterCall {
        MainObject rsp;
        int error;

        public void didBlinkCallSuccess(MainObject result) {
            rsp = result;
        }

        public void didBlinkCallFailure(int errtype) {
            error = errtype;
        }

        /**
         * Fails if any error was reported, since error stays 0 only when no failure came. It then
         * calls getResult by reflection so one helper serves any response class.
         */
        int result() throws Exception {
            assertEquals("error", 0, error);
            Method getResult = rsp.getClass().getMethod("getResult");
            return (Integer) getResult.invoke(rsp);
        }
    }

    @Before
    public void start() throws Exception {
        router = new RouterStandIn(MAC, 0, "router-key", true).start();
        cloud = new CloudStandIn(0, "127.0.0.1", router.getPort());
        // A host under .invalid can never resolve, so only the serverAddress set below can carry
        // the requests.
        BlinkRouterSDK.setHOST("cloud.invalid");
        ApiConfig.serverAddress = "127.0.0.1:" + cloud.port();
        // RouterSessionManager treats a set username as a login, which changes the mode it picks;
        // clearing both keeps earlier tests from leaking in.
        RouterSessionManager.username = null;
        RouterSessionManager.password = null;
    }

    @After
    public void stop() {
        cloud.stop();
        router.stop();
        ApiConfig.serverAddress = null;
        ApiConfig.timeout = timeout;
    }

    private void login(String account, String password, int expected) throws Exception {
        Reply reply = new Reply();
        BlinkRouterSDK.MemberLogin(account, password, reply);
        assertEquals(expected, reply.result());
    }

    /**
     * The reply is cast without checking its error, so this is only called after a successful
     * login.
     */
    private GetRouterListRsp list() {
        Reply reply = new Reply();
        BlinkRouterSDK.GetRouterList(reply);
        return (GetRouterListRsp) reply.rsp;
    }

    @Test
    public void routerCommandInMode2ReachesTheRouter() throws Exception {
        cloud.addAccount("a@example.org", "secret1");
        login("a@example.org", "secret1", 0);
        Reply reply = new Reply();
        BlinkRouterSDK.GetRouterInfo(MAC, reply);
        assertEquals("not bound yet: the cloud can't reach it", BlinkErrorNo.DeviceOffline, reply.error);

        reply = new Reply();
        BlinkRouterSDK.BindRouter(MAC, "home", "router-key", "1.0", "2.0", reply);
        assertEquals(0, reply.result());
        // Binding makes the cloud list the router online, and from then on the session manager
        // routes it in mode 2.
        assertEquals("online", 1, list().getRouters().get(0).getState());
        assertEquals(2, RouterSessionManager.getConnInfo(MAC).getMode());

        reply = new Reply();
        BlinkRouterSDK.GetRouterInfo(MAC, reply);
        assertEquals(0, reply.result());
        assertEquals(MAC, ((RouterGetInfoRsp) reply.rsp).getLanmac());
        reply = new Reply();
        BlinkRouterSDK.RouterSetManPwd(MAC, "admin2", reply);
        assertEquals(0, reply.result());
        reply = new Reply();
        BlinkRouterSDK.RouterGetManPwd(MAC, reply);
        assertEquals("admin2", ((RouterGetManPwdRsp) reply.rsp).getRoutepwd());

        // the cloud can't reach the router any more
        router.stop();
        // A short timeout keeps the offline case from waiting the full configured time; stop puts
        // the original value back.
        ApiConfig.timeout = 300;
        reply = new Reply();
        BlinkRouterSDK.GetRouterInfo(MAC, reply);
        assertEquals(BlinkErrorNo.DeviceOffline, reply.error);
    }
}
