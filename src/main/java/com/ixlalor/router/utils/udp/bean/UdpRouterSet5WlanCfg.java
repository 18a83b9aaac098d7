/*
 * Builds the 5G wireless settings command. The constructor or setters fill four string fields,
 * "set5wlancfg" goes to the parent, and toString turns the object into JSON with Gson, one key per
 * field name.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置wifi的5G频率的配置信息（SSID、passward、加密方式、）
 */
public class UdpRouterSet5WlanCfg extends UdpMainObject{
    private static final String Type = "set5wlancfg";
    /**
     * All four settings are Strings. Gson leaves out any that are null, so an object built with
     * the no-argument constructor and only partly set sends only the keys that were assigned.
     */
    private String wlan5ssid;
    private String wlan5pswmode;
    private String wlan5psw;
    private String wlan5pswencry;

    public UdpRouterSet5WlanCfg(){
        super(Type);
    }

    /**
     * Arguments come in the order ssid, mode, password, encryption. They are stored as given,
     * without any checks or trimming.
     */
    public UdpRouterSet5WlanCfg(String wlan5ssid,String wlan5pswmode,String wlan5psw,String wlan5pswencry){
        super(Type);
        this.wlan5ssid = wlan5ssid;
        this.wlan5pswmode = wlan5pswmode;
        this.wlan5psw = wlan5psw;
        this.wlan5pswencry = wlan5pswencry;
    }

    public String getWlan5psw(){
        return wlan5psw;
    }
    public String getWlan5pswencry(){
        return wlan5pswencry;
    }
    public String getWlan5pswmode(){
        return wlan5pswmode;
    }
    public String getWlan5ssid(){
        return wlan5ssid;
    }

    public void setWlan5psw(String wlan5psw){
        this.wlan5psw = wlan5psw;
    }
    public void setWlan5pswencry(String wlan5pswencry){
        this.wlan5pswencry = wlan5pswencry;
    }
    public void setWlan5pswmode(String wlan5pswmode){
        this.wlan5pswmode = wlan5pswmode;
    }
    public void setWlan5ssid(String wlan5ssid){
        this.wlan5ssid = wlan5ssid;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
