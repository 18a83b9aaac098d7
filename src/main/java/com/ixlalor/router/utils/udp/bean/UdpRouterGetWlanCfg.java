/*
 * Sends no data of its own: the constructor passes "getwlancfg" to the parent and toString
 * serializes the object, with inherited fields, through Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取wifi的2.4G频率的配置信息（SSID、passward、加密方式、）
 */
public class UdpRouterGetWlanCfg extends UdpMainObject{
    private static final String Type = "getwlancfg";

    public UdpRouterGetWlanCfg(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
