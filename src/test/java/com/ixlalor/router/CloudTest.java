package com.ixlalor.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.GetRouterListRsp;
import com.ixlalor.router.bean.MainObject;
import com.ixlalor.router.bean.RouterInfo;
import com.ixlalor.router.utils.RouterSessionManager;
import com.ixlalor.router.utils.http.RouterHttpApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Method;

import standin.CloudStandIn;

/** The account and binding jobs against the cloud stand-in. */
public class CloudTest {

    private CloudStandIn cloud;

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

        int result() throws Exception {
            assertEquals("error", 0, error);
            Method getResult = rsp.getClass().getMethod("getResult");
            return (Integer) getResult.invoke(rsp);
        }
    }

    @Before
    public void startCloud() throws Exception {
        cloud = new CloudStandIn(0, "127.0.0.1", 9);
        ApiConfig.host = "cloud.invalid";
        ApiConfig.serverAddress = "127.0.0.1:" + cloud.port();
        RouterSessionManager.username = null;
        RouterSessionManager.password = null;
    }

    @After
    public void stopCloud() {
        cloud.stop();
        ApiConfig.serverAddress = null;
    }

    private void login(String account, String password, int expected) throws Exception {
        RouterSessionManager.username = account;
        RouterSessionManager.password = password;
        Reply reply = new Reply();
        RouterHttpApi.login(account, password, reply);
        assertEquals(expected, reply.result());
    }

    @Test
    public void registerWithCodeLoginAndChangePassword() throws Exception {
        Reply reply = new Reply();
        RouterHttpApi.sendMobileCode("13800000000", reply);
        assertEquals(0, reply.result());
        String code = cloud.codeFor("13800000000");

        reply = new Reply();
        RouterHttpApi.registerByMobile("13800000000", "x" + code, "secret1", reply);
        assertEquals("wrong code", 4, reply.result());
        reply = new Reply();
        RouterHttpApi.registerByMobile("13800000000", code, "secret1", reply);
        assertEquals(0, reply.result());

        login("13800000000", "wrong1", 2);
        login("13800000000", "secret1", 0);

        reply = new Reply();
        RouterHttpApi.changeMemberPwd("secret2", "wrong1", reply);
        assertEquals("old password checked", 1, reply.result());
        reply = new Reply();
        RouterHttpApi.changeMemberPwd("secret2", "secret1", reply);
        assertEquals(0, reply.result());
        login("13800000000", "secret1", 2);
        login("13800000000", "secret2", 0);
    }

    @Test
    public void bindListUnbindAndFeedback() throws Exception {
        cloud.addAccount("a@example.org", "secret1");
        cloud.addAccount("b@example.org", "secret1");
        login("a@example.org", "secret1", 0);
        Reply reply = new Reply();
        RouterHttpApi.bindRouter("AA:BB:CC:00:11:22", "home", "key1", "1.0", "2.0", reply);
        assertEquals(0, reply.result());
        reply = new Reply();
        RouterHttpApi.bindRouter("AA:BB:CC:00:11:22", "home", "key1", "1.0", "2.0", reply);
        assertEquals("already bound", 2, reply.result());

        reply = new Reply();
        RouterHttpApi.getRouterList(reply);
        RouterInfo router = ((GetRouterListRsp) reply.rsp).getRouters().get(0);
        assertEquals("AA:BB:CC:00:11:22", router.getMac());
        assertEquals("home", router.getName());
        assertEquals("key1", router.getKey());

        // another account sees the router's binding as not its own, and can't unbind it
        login("b@example.org", "secret1", 0);
        reply = new Reply();
        RouterHttpApi.getRouterListByUser("AA:BB:CC:00:11:22", reply);
        assertEquals("0", ((GetRouterListRsp) reply.rsp).getRouters().get(0).getAuthorization());
        reply = new Reply();
        RouterHttpApi.unbindRouter("AA:BB:CC:00:11:22", reply);
        assertEquals(1, reply.result());

        login("a@example.org", "secret1", 0);
        reply = new Reply();
        RouterHttpApi.unbindRouter("AA:BB:CC:00:11:22", reply);
        assertEquals(0, reply.result());
        reply = new Reply();
        RouterHttpApi.getRouterList(reply);
        assertTrue(((GetRouterListRsp) reply.rsp).getRouters().isEmpty());

        reply = new Reply();
        RouterHttpApi.setFeedBack("AA:BB:CC:00:11:22", "a@example.org", "slow at night", reply);
        assertEquals(0, reply.result());
    }

    @Test
    public void unreachableServerIsHttpError() throws Exception {
        int port = cloud.port();
        cloud.stop();
        ApiConfig.serverAddress = "127.0.0.1:" + port;
        Reply reply = new Reply();
        RouterHttpApi.login("a@example.org", "secret1", reply);
        assertEquals(BlinkErrorNo.HttpError, reply.error);
    }
}
