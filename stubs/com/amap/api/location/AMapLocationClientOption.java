/*
 * Stand-in for the location service's client options: the mode and the interval between fixes.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private d mode = d.Hight_Accuracy;
    private long interval = 2000;

    public void setLocationMode(d mode) {
        this.mode = mode;
    }

    /** Sets the interval between fixes, in ms. */
    public void a(long interval) {
        this.interval = interval;
    }

    /** The interval between fixes, in ms. */
    public long a() {
        return interval;
    }
}
