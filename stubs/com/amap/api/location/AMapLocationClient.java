/*
 * Stand-in for the location service's client. There is no positioning service here: the fix it
 * reports comes from the settings latitude/longitude (set by a run or a test). Once started it
 * reports a fix on the main thread at once, then again after each interval, until stopped.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** The position to report; while either is null the client reports an error instead. */
    public static Double latitude = null;
    public static Double longitude = null;
    public static float accuracy = 30f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener = null;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started = false;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = new AMapLocation("standin");
            Double lat = latitude;
            Double lon = longitude;
            if (lat != null && lon != null) {
                location.setLatitude(lat);
                location.setLongitude(lon);
                location.setAccuracy(accuracy);
                location.setTime(System.currentTimeMillis());
            } else {
                location.setError(12, "no position set");
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (option.a() > 0) {
                handler.postDelayed(this, option.a());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starts locating. */
    public void a() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    /** Stops locating. */
    public void b() {
        started = false;
        handler.removeCallbacks(report);
    }

    /** Whether locating is started. */
    public boolean c() {
        return started;
    }
}
