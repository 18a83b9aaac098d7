/*
 * Sends no data of its own: the constructor passes "getfirmver" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取路由器版本号
 */
public class UdpRouterGetFirmVer extends UdpMainObject{
    private static final String Type = "getfirmver";

    public UdpRouterGetFirmVer(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
