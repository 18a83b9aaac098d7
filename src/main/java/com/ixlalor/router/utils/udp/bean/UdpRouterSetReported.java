/*
 * Builds the terminal rate-limit command: "setreported" goes to the parent and toString uses Gson
 * to serialize a MAC and an int status.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置终端限速
 */
public class UdpRouterSetReported extends UdpMainObject{
    private static final String Type = "setreported";
    private String MAC;
    /**
     * As a primitive int, status is always written. With the no-argument constructor it is 0.
     */
    private int status;

    public UdpRouterSetReported(){
        super(Type);
    }

    public UdpRouterSetReported(String mac,int status){
        super(Type);
        this.MAC = mac;
        this.status = status;
    }

    public String getMAC() {
        return MAC;
    }
    public int getStatus() {
        return status;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
