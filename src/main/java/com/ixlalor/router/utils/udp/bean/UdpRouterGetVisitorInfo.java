/*
 * Sends no data of its own: the constructor passes "getvisitorinfo" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取访客网络信息
 */
public class UdpRouterGetVisitorInfo extends UdpMainObject{
    private static final String Type = "getvisitorinfo";

    public UdpRouterGetVisitorInfo(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
