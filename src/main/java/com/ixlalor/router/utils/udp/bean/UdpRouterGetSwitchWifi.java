/*
 * Sends no data of its own: the constructor passes "getswitchwifi" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取wifi的2.4G频率的开启或关闭状态
 */
public class UdpRouterGetSwitchWifi extends UdpMainObject{
    private static final String Type = "getswitchwifi";

    public UdpRouterGetSwitchWifi(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
