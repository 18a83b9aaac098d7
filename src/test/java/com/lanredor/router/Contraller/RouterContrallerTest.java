/*
 * Checks that a request made through RouterContraller, as the screens make one, reports back to
 * the RequestCallback on the main thread with its request type. The test class is its own callback
 * and queues each call with a flag for whether it ran on the main looper, and next polls that
 * queue while idling the looper. An empty login must arrive as onError with type 4 and
 * ParameterError.
 */
package com.lanredor.router.Contraller;

import android.app.Application;
import android.os.Looper;

import com.ixlalor.router.api.BlinkErrorNo;
import com.lanredor.router.common.callback.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Requests through the dispatcher and ResultCallback to the handler, as the screens make them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterContrallerTest implements RequestCallback {

    /** type, response or error, and whether it arrived on the main thread. */
    private final ArrayList<Object[]> calls = new ArrayList<Object[]>();

    @Override
    public void onResponse(int type, Object response) {
        calls.add(new Object[]{type, response, Looper.myLooper() == Looper.getMainLooper()});
    }

    @Override
    public void onError(int type, int error) {
        calls.add(new Object[]{type, error, Looper.myLooper() == Looper.getMainLooper()});
    }

    /**
     * Waits up to five seconds, idling the main looper so posted callbacks run. It then takes the
     * oldest call first and asserts that the call arrived on the main thread.
     */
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

    @Test
    public void failedRequestReachesOnErrorWithItsType() throws Exception {
        new RouterContraller().MemberLogin("", "", this);
        Object[] login = next();
        assertEquals(4, login[0]);
        assertEquals(BlinkErrorNo.ParameterError, login[1]);
    }
}
