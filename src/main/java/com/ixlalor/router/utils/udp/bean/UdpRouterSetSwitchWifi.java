/*
 * Builds the 2.4G radio switch command: "setswitchwifi" goes to the parent, one int flag is held,
 * and toString uses Gson to serialize the object.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置wifi的2.4G频率开关
 */
public class UdpRouterSetSwitchWifi extends UdpMainObject{
    private static final String Type = "setswitchwifi";
    /**
     * As a primitive int, radioon is always written to the JSON. The no-argument constructor
     * leaves it at 0 until setRadioon is called.
     */
    private int radioon;

    public UdpRouterSetSwitchWifi(){
        super(Type);
    }

    public UdpRouterSetSwitchWifi(int radioon){
        super(Type);
        this.radioon = radioon;
    }

    public int getRadioon(){
        return radioon;
    }
    public void setRadioon(int radioon){
        this.radioon = radioon;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
