/*
 * Sends no data of its own: the constructor hands "reboot" to the parent and toString renders the
 * object as Gson JSON.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 重启路由器
 */
public class UdpRouterReboot extends UdpMainObject{
    private static final String Type = "reboot";

    public UdpRouterReboot(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
