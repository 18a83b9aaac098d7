/*
 * Builds the MAC blacklist command: "setmacblack" goes to the parent and toString uses Gson to
 * serialize a MAC together with an int enable flag.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置路由器Mac黑名单
 */
public class UdpRouterSetMacBlack extends UdpMainObject{
    private static final String Type = "setmacblack";
    private String mac;
    /**
     * As a primitive int, enable is always written. It defaults to 0 when the no-argument
     * constructor is used.
     */
    private int enable;

    public UdpRouterSetMacBlack(){
        super(Type);
    }

    public UdpRouterSetMacBlack(String mac, int enable){
        super(Type);
        this.mac = mac;
        this.enable = enable;
    }

    public int getEnable(){
        return enable;
    }
    public String getMac(){
        return mac;
    }
    public void setEnable(int enable){
        this.enable = enable;
    }
    public void setMac(String mac){
        this.mac = mac;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
