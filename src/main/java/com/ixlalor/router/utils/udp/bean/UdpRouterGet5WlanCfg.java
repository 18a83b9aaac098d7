/*
 * Sends no data of its own: the constructor passes "get5wlancfg" to the parent and toString
 * serializes the object, including inherited fields, with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取wifi的5G频率的配置信息（SSID、passward、加密方式、）
 */
public class UdpRouterGet5WlanCfg extends UdpMainObject{
    private static final String Type = "get5wlancfg";

    public UdpRouterGet5WlanCfg(){
        super(Type);
    }
    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
