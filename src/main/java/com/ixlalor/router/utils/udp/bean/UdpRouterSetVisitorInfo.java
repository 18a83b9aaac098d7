/*
 * Holds the guest-network values of a setvisitorinfo message, an int flag and two strings, and
 * turns them into JSON with Gson in toString. Both constructors pass the same type constant to the
 * superclass, and callers supply the values through the constructor or the setters.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/***
 * launcher 发送 setvisitorinfo
 * 发送格式 {"type":"setvisitorinfo","gssidenable":1,"gssid":"testgssid","gpsw":"testgpsw"}
 */
public class UdpRouterSetVisitorInfo extends UdpMainObject {

    private static final String Type = "setvisitorinfo";
    private int gssidenable;
    private String gssid;
    private String gpsw;

    public UdpRouterSetVisitorInfo() {
        super(Type);
    }

    public UdpRouterSetVisitorInfo(int gssidenable, String gssid, String gpsw) {
        super(Type);
        this.gssidenable = gssidenable;
        this.gssid = gssid;
        this.gpsw = gpsw;
    }

    public String getGpsw() {
        return gpsw;
    }

    public String getGssid() {
        return gssid;
    }

    public int getGssidenable() {
        return gssidenable;
    }

    public void setGpsw(String gpsw) {
        this.gpsw = gpsw;
    }

    public void setGssid(String gssid) {
        this.gssid = gssid;
    }

    public void setGssidenable(int gssidenable) {
        this.gssidenable = gssidenable;
    }

    @Override
    public String toString() {
        // Gson always writes the int gssidenable, as 0 when it was never set, but leaves out gssid
        // or gpsw while they are null.
        return new Gson().toJson(this);
    }
}
