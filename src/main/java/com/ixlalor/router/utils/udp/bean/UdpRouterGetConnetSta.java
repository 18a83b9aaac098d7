/*
 * Sends no data of its own: the constructor hands "getconnetsta" to the parent and toString
 * renders the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取wifi的2.4G频率在线用户列表
 */
public class UdpRouterGetConnetSta extends UdpMainObject{
    private static final String Type = "getconnetsta";

    public UdpRouterGetConnetSta(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
