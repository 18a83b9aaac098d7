/*
 * Stand-in for the location service's fix: an android.location.Location with an error code and text.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode = 0;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    /** Where the fix came from. */
    public String a() {
        return getProvider();
    }

    /** The error code, 0 for a fix. */
    public int c() {
        return errorCode;
    }

    /** The error text. */
    public String d() {
        return errorInfo;
    }
}
