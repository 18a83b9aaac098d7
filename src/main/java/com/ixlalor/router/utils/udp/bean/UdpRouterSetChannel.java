package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置路由器使用的信道
 */
public class UdpRouterSetChannel extends UdpMainObject{
    private static final String Type = "setchannel";
    /**
     * This is an int, so it is always serialized.
     */
    private int channel;

    public UdpRouterSetChannel(int channel){
        super(Type);
        this.channel = channel;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
