/*
 * Sends no data of its own: by default "getsquatters" goes to the parent, and toString serializes
 * the object with Gson.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 检索附近Home路由器
 */
public class UdpRouterGetSquatters extends UdpMainObject{
    private static String type = "getsquatters";

    public UdpRouterGetSquatters(){
        super(type);
    }

    /**
     * Passes the caller's string to the parent in place of "getsquatters", so the same class can
     * carry another command name.
     */
    public UdpRouterGetSquatters(String type){
        super(type);
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
