/*
 * Sends no data of its own: the constructor hands "getterminallist" to the parent and toString
 * renders the object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取终端列表
 */
public class UdpRouterGetTerminalList extends UdpMainObject{
    private static final String Type = "getterminallist";

    public UdpRouterGetTerminalList(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
