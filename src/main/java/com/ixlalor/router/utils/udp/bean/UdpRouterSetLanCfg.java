/*
 * Builds the LAN and DHCP settings command. Five string fields are filled through the constructor
 * or setters, and "setlancfg" goes to the parent. toString uses Gson to emit every field only when
 * DHCP is "on"; otherwise it sends a fixed two-key string.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置LAN网口的IP地址和子网掩码，DHCP的开关和地址池
 */
public class UdpRouterSetLanCfg extends UdpMainObject{
    private static final String Type = "setlancfg";
    private String lanip;
    private String lanmsk;
    private String landhcp;
    private String startip;
    private String endip;

    public UdpRouterSetLanCfg(){
        super(Type);
    }

    public UdpRouterSetLanCfg(String lanip, String lanmsk, String landhcp, String startip, String endip){
        super(Type);
        this.lanip = lanip;
        this.lanmsk = lanmsk;
        this.landhcp = landhcp;
        this.startip = startip;
        this.endip = endip;
    }

    public String getEndip(){
        return endip;
    }
    public String getLandhcp(){
        return landhcp;
    }
    public String getLanip(){
        return lanip;
    }
    public String getLanmsk(){
        return lanmsk;
    }
    public String getStartip(){
        return startip;
    }

    public void setEndip(String endip){
        this.endip = endip;
    }
    public void setLandhcp(String landhcp){
        this.landhcp = landhcp;
    }
    public void setLanip(String lanip){
        this.lanip = lanip;
    }
    public void setLanmsk(String lanmsk){
        this.lanmsk = lanmsk;
    }
    public void setStartip(String startip){
        this.startip = startip;
    }

    @Override
    public String toString(){
        String result;
        // Calling equals on the literal means a null landhcp takes the else branch instead of
        // throwing.
        if (("on").equals(landhcp)){
            result = new Gson().toJson(this);
        }else{
            // Any value other than "on", including null or "On", gives this fixed text. lanip,
            // lanmsk, startip and endip are then left out, whatever they hold.
            result = "{\"type\":\"setlancfg\",\"landhcp\":\"off\"}";
        }
        return result;
    }
}
