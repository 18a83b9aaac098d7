/*
 * Sends no data of its own: the constructor hands "getlancfg" to the parent and toString renders
 * the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取LAN接口网络参数
 */
public class UdpRouterGetLanCfg extends UdpMainObject{
    private static final String Type = "getlancfg";

    public UdpRouterGetLanCfg(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
