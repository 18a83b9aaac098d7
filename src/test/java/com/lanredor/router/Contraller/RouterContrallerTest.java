package com.lanredor.router.Contraller;

import android.app.Application;
import android.os.Looper;

import com.ixlalor.router.api.ApiConfig;
import com.ixlalor.router.api.BlinkErrorNo;
import com.ixlalor.router.bean.RouterGetHostInfo;
import com.ixlalor.router.bean.RouterGetInfoRsp;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import standin.RouterStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through the dispatcher and ResultCallback to the handler, as the screens make them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterContrallerTest implements RequestCallback {

    /** type, response or error, and whether it arrived on the main thread. */
    private final ArrayList<Object[]> calls = new ArrayList<Object[]>();
    private RouterStandIn router = null;

    @Override
    public void onResponse(int type, Object response) {
        calls.add(new Object[]{type, response, Looper.myLooper() == Looper.getMainLooper()});
    }

    @Override
    public void onError(int type, int error) {
        calls.add(new Object[]{type, error, Looper.myLooper() == Looper.getMainLooper()});
    }

    private Object[] next() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", !calls.isEmpty());
        Object[] call = calls.remove(0);
        assertEquals(true, call[2]);
        return call;
    }

    @After
    public void tearDown() {
        if (router != null) {
            router.stop();
        }
    }

    @Test
    public void routerRequestReachesOnResponseWithItsType() throws Exception {
        router = new RouterStandIn("00:11:22:33:44:55", 0, "router-key", false).start();
        ApiConfig.scanAddress = "127.0.0.1";
        ApiConfig.scanPort = router.getPort();
        ApiConfig.timeout = 1000;

        new RouterContraller().RouterGetScanHostInfo(this);
        Object[] scan = next();
        assertEquals(58, scan[0]);
        String mac = ErrorHandler.formatMac(((RouterGetHostInfo) scan[1]).getHostmac());
        assertEquals("00:11:22:33:44:55", mac);

        new RouterContraller().GetRouterInfo(mac, this);
        Object[] info = next();
        assertEquals(5, info[0]);
        assertNotNull(((RouterGetInfoRsp) info[1]).getLanmac());
    }

    @Test
    public void failedRequestReachesOnErrorWithItsType() throws Exception {
        new RouterContraller().MemberLogin("", "", this);
        Object[] login = next();
        assertEquals(4, login[0]);
        assertEquals(BlinkErrorNo.ParameterError, login[1]);
    }
}
