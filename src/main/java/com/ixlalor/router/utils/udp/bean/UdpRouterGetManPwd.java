/*
 * Sends no data of its own: the constructor passes "getmanpwd" to the parent and toString
 * serializes the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 获取路由器管理员密码
 */
public class UdpRouterGetManPwd extends UdpMainObject{
    private static final String Type = "getmanpwd";

    public UdpRouterGetManPwd(){
        super(Type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
