/*
 * Sends no data of its own: the constructor hands "restore" to the parent and toString renders the
 * object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 重置路由器
 */
public class UdpRouterRestore extends UdpMainObject{
    private static final String Type = "restore";

    public UdpRouterRestore(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
