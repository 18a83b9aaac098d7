/*
 * Query that carries one terminal MAC: "getqos" goes to the parent, and toString serializes the
 * object with Gson, MAC included.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取终端QOS信息
 */
public class UdpRouterGetQos extends UdpMainObject{
    private static final String Type = "getqos";
    /**
     * Gson uses the field name as the key, so it appears as "MAC"; left null by the no-argument
     * constructor, it is omitted.
     */
    private String MAC;

    public UdpRouterGetQos(){
        super(Type);
    }

    public UdpRouterGetQos(String mac){
        super(Type);
        this.MAC = mac;
    }

    public String getMAC(){
        return MAC;
    }

    public void setMAC(String MAC){
        this.MAC = MAC;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
