/*
 * Sends no data of its own: the constructor passes "get5switchwifi" to the parent and toString
 * renders the object through Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取wifi的5G频率的开启或关闭状态
 */
public class UdpRouterGet5SwitchWifi extends UdpMainObject{
    private static final String Type = "get5switchwifi";

    public UdpRouterGet5SwitchWifi(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
