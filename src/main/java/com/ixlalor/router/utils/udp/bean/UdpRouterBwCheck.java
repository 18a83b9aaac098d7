/*
 * Sends no data of its own: the constructor hands "bwcheck" to the parent and toString renders the
 * object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 探测home路由是否在线的命令bwcheck
 */
public class UdpRouterBwCheck extends UdpMainObject{
    private static final String Type = "bwcheck";

    public UdpRouterBwCheck(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
