/*
 * Sends no data of its own: the constructor passes "refinechannel" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 路由器重新进行信道寻优
 */
public class UdpRouterRefineChannel extends UdpMainObject{
    private static final String Type = "refinechannel";

    public UdpRouterRefineChannel(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
