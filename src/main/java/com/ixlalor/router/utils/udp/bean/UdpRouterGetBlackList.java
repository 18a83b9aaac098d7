/*
 * Sends no data of its own: the constructor passes "getblacklist" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取地址黑名单
 */
public class UdpRouterGetBlackList extends UdpMainObject{
    private static final String Type = "getblacklist";

    public UdpRouterGetBlackList(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
