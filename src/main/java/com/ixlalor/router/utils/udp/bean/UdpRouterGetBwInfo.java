/*
 * Sends no data of its own: the constructor hands "getbwinfo" to the parent and toString renders
 * the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取HOME路由网速实时信息
 */
public class UdpRouterGetBwInfo extends UdpMainObject{
    private static final String Type = "getbwinfo";

    public UdpRouterGetBwInfo(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
