package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置防蹭网开关
 */
public class UdpRouterSetSquatters extends UdpMainObject{
    private static final String Type = "setsquatters";
    /**
     * The key is left out while the value is null.
     */
    private String enable;

    public UdpRouterSetSquatters(){
        super(Type);
    }

    public void setEnable(String enable){
        this.enable = enable;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
