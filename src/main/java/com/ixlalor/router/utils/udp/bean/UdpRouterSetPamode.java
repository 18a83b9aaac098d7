/*
 * Builds the LAN access mode command: "setpamode" goes to the parent, and toString uses Gson to
 * serialize a single int mode.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置LAN接口上网模式
 */
public class UdpRouterSetPamode extends UdpMainObject{
    private static final String Type = "setpamode";
    /**
     * As a primitive int, pamode is always written to the JSON. If it is never set, it is 0.
     */
    private int pamode;

    public UdpRouterSetPamode(){
        super(Type);
    }

    public UdpRouterSetPamode(int pamode){
        super(Type);
        this.pamode = pamode;
    }

    public int getPamode(){
        return pamode;
    }
    public void setPamode(int pamode){
        this.pamode = pamode;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
