/*
 * Sends no data of its own: the constructor passes "getchannel" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取路由器使用的信道
 */
public class UdpRouterGetChannel extends UdpMainObject{
    private static final String Type = "getchannel";

    public UdpRouterGetChannel(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
