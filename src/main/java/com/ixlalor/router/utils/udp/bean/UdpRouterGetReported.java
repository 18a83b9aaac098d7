/*
 * Query that carries one terminal MAC: "getreported" goes to the parent, and toString serializes
 * the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取终端限速信息
 */
public class UdpRouterGetReported extends UdpMainObject{
    private static final String Type = "getreported";
    /**
     * The JSON key is "MAC" in upper case; Gson omits it while it is null, as after the
     * no-argument constructor.
     */
    private String MAC;

    public UdpRouterGetReported(){
        super(Type);
    }

    public UdpRouterGetReported(String mac){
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
