/*
 * Sends no data of its own: the constructor hands "setchannelon" to the parent, and toString uses
 * Gson, with no channel number field.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 手动设置信道
 */
public class UdpRouterSetChannelOn extends UdpMainObject{
    private static final String Type = "setchannelon";

    public UdpRouterSetChannelOn(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
