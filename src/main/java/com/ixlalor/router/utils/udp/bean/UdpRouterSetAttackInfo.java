package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置端口间的ARP防护开关
 */
public class UdpRouterSetAttackInfo extends UdpMainObject{
    private static final String Type = "setattackinfo";
    /**
     * "on" or "off". The key is left out while the value is null.
     */
    private String arpfwdbind;

    public UdpRouterSetAttackInfo(String arpfwdbind){
        super(Type);
        this.arpfwdbind = arpfwdbind;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
