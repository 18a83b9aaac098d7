/*
 * Builds an ARP binding command: "setarpbind" goes to the parent, and toString uses Gson to
 * serialize a MAC and IP pair along with an int bind flag.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置ARP绑定
 */
public class UdpRouterSetArpBind extends UdpMainObject{
    private static final String Type = "setarpbind";
    private String mac;
    private String ip;
    /**
     * As a primitive int, bind is always written to the JSON. If no value is given, it is 0.
     */
    private int bind;

    public UdpRouterSetArpBind(){
        super(Type);
    }

    public UdpRouterSetArpBind(String mac,String ip,int bind){
        super(Type);
        this.mac = mac;
        this.ip = ip;
        this.bind = bind;
    }

    public int getBind(){
        return bind;
    }
    public String getIp(){
        return ip;
    }
    public String getMac(){
        return mac;
    }

    public void setBind(int bind){
        this.bind = bind;
    }
    public void setIp(String ip){
        this.ip = ip;
    }
    public void setMac(String mac){
        this.mac = mac;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
