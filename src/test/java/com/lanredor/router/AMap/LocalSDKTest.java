package com.lanredor.router.AMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.lanredor.router.Moudle.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalSDKTest {
    @Test
    public void aFixReachesTheRouterUntilLocatingStops() {
        AMapLocationClient.latitude = 31.23;
        AMapLocationClient.longitude = 121.47;
        LocalSDK sdk = new LocalSDK(RuntimeEnvironment.getApplication());
        sdk.StartLocation();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.23, Router.getInstance().getLatitude(), 1e-9);
        assertEquals(121.47, Router.getInstance().getLongitude(), 1e-9);

        sdk.StopLocation();
        AMapLocationClient.latitude = 1.0;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(3));
        assertEquals(31.23, Router.getInstance().getLatitude(), 1e-9);
    }
}
