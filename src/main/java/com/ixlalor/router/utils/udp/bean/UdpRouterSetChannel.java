package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置路由器使用的信道
 */
public class UdpRouterSetChannel extends UdpMainObject{
    private static final String Type = "setchannel";
    /**
     * This is an int, so it is always serialized. A value that was never set is sent as 0.
     */
    private int channel;

    public UdpRouterSetChannel(){
        super(Type);
    }

    public UdpRouterSetChannel(int channel){
        super(Type);
        this.channel = channel;
    }

    public int getChannel(){
        return channel;
    }
    public void setChannel(int channel){
        this.channel = channel;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
