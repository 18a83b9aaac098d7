/*
 * Holds the four string values of a setwlancfg message and turns them into JSON with Gson in
 * toString once the constructor or the setters have supplied them.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/***
 * launcher 发送 setwlancfg
 * 发送格式 {"type":"setwlancfg","wlanssid":"testwlanssid","wlanpswmode":"1","wlanpsw":"testwlanpsw","wlanpswencry":"1"}
 */
public class UdpRouterSetWlanCfg extends UdpMainObject {

    private static final String Type = "setwlancfg";
    private String wlanssid;
    private String wlanpswmode;
    private String wlanpsw;
    private String wlanpswencry;

    public UdpRouterSetWlanCfg() {
        super(Type);
    }

    /**
     * wlanpswmode and wlanpswencry are strings here, so Gson writes them quoted, for example as
     * "1", and not as numbers.
     */
    public UdpRouterSetWlanCfg(String wlanssid, String wlanpswmode, String wlanpsw, String wlanpswencry) {
        super(Type);
        this.wlanssid = wlanssid;
        this.wlanpswmode = wlanpswmode;
        this.wlanpsw = wlanpsw;
        this.wlanpswencry = wlanpswencry;
    }

    public String getWlanpsw() {
        return wlanpsw;
    }

    public String getWlanpswencry() {
        return wlanpswencry;
    }

    public String getWlanpswmode() {
        return wlanpswmode;
    }

    public String getWlanssid() {
        return wlanssid;
    }

    public void setWlanpsw(String wlanpsw) {
        this.wlanpsw = wlanpsw;
    }

    public void setWlanpswencry(String wlanpswencry) {
        this.wlanpswencry = wlanpswencry;
    }

    public void setWlanpswmode(String wlanpswmode) {
        this.wlanpswmode = wlanpswmode;
    }

    public void setWlanssid(String wlanssid) {
        this.wlanssid = wlanssid;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
