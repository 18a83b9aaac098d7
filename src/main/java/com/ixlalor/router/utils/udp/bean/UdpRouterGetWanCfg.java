/*
 * Sends no data of its own: the constructor hands "getwancfg" to the parent and toString renders
 * the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取WAN接口网络参数
 */
public class UdpRouterGetWanCfg extends UdpMainObject{
    private static final String Type = "getwancfg";

    public UdpRouterGetWanCfg(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
