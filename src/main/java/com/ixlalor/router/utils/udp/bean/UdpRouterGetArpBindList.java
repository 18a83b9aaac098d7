/*
 * Sends no data of its own: the constructor hands "getarpbindlist" to the parent and toString
 * renders the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取所有的ARP绑定表
 */
public class UdpRouterGetArpBindList extends UdpMainObject{
    private static final String Type = "getarpbindlist";

    public UdpRouterGetArpBindList(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
