/*
 * Sends no data of its own: the constructor passes "getrepeaterinfo" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取路由器中继信息
 */
public class UdpRouterGetRepeaterInfo extends UdpMainObject{
    private static final String Type = "getrepeaterinfo";

    public UdpRouterGetRepeaterInfo(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
