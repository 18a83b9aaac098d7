/*
 * Sends no data of its own: the constructor hands "getattacksw" to the parent and toString renders
 * the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取端口间的ARP防护开关
 */
public class UdpRouterGetAttackSw extends UdpMainObject{
    private static final String Type = "getattacksw";

    public UdpRouterGetAttackSw(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
