/*
 * Sends no data of its own: the constructor hands "getpamode" to the parent and toString renders
 * the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取LAN接口上网模式
 */
public class UdpRouterGetPamode extends UdpMainObject{
    private static final String Type = "getpamode";

    public UdpRouterGetPamode(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
