/*
 * Builds the 5G radio switch command: "set5switchwifi" goes to the parent, one int flag is held,
 * and toString serializes both through Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置wifi的5G频率开关
 */
public class UdpRouterSet5SwitchWifi extends UdpMainObject{
    private static final String Type = "set5switchwifi";
    /**
     * Because this is a primitive int, Gson always writes it. The no-argument constructor leaves
     * it at 0 unless setRadioon is called.
     */
    private int radioon;

    public UdpRouterSet5SwitchWifi(){
        super(Type);
    }

    public UdpRouterSet5SwitchWifi(int radioon){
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
