/*
 * Sends no data of its own: the constructor passes "getrouterinfo" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取Home路由器的基本信息
 */
public class UdpRouterGetInfo extends UdpMainObject{
    private static final String Type = "getrouterinfo";

    public UdpRouterGetInfo(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
