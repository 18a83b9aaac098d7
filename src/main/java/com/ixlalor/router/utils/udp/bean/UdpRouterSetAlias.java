/*
 * Builds the terminal alias command: "setalias" goes to the parent and toString serializes the mac
 * and alias pair with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置终端别名
 */
public class UdpRouterSetAlias extends UdpMainObject{
    private static final String Type = "setalias";
    /**
     * The key here is lowercase "mac", unlike the "MAC" key in the QoS and rate-limit classes.
     * Gson leaves out a null value.
     */
    private String mac;
    private String alias;

    public UdpRouterSetAlias(){
        super(Type);
    }

    public UdpRouterSetAlias(String mac, String alias){
        super(Type);
        this.mac = mac;
        this.alias = alias;
    }

    public String getAlias(){
        return alias;
    }
    public String getMac(){
        return mac;
    }
    public void setAlias(String alias){
        this.alias = alias;
    }
    public void setMac(String mac){
        this.mac = mac;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
