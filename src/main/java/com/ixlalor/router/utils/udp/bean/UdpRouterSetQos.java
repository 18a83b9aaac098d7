/*
 * Builds the per-terminal QoS command. The constructor or setters fill MAC, IP and the two speed
 * strings, "setqos" goes to the parent, and toString uses Gson to serialize them.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置终端QOS信息
 */
public class UdpRouterSetQos extends UdpMainObject{
    private static final String Type = "setqos";
    /**
     * Gson uses the field names as keys, so the JSON holds "MAC", "Up_Speed", "Dl_Speed" and "ip"
     * with that exact casing. Any null field is left out.
     */
    private String MAC;
    private String Up_Speed;
    private String Dl_Speed;
    private String ip;

    public UdpRouterSetQos(){
        super(Type);
    }

    /**
     * Parameters come in the order mac, ip, download, upload, which is not the order the fields
     * are declared in. Swapping the two speed arguments would exchange the limits without any
     * error.
     */
    public UdpRouterSetQos(String mac, String ip, String dlSpeed, String upSpeed){
        super(Type);
        this.MAC = mac;
        this.Up_Speed = upSpeed;
        this.Dl_Speed = dlSpeed;
        this.ip = ip;
    }

    public String getDl_Speed(){
        return Dl_Speed;
    }
    public String getIp(){
        return ip;
    }
    public String getMAC(){
        return MAC;
    }
    public String getUp_Speed(){
        return Up_Speed;
    }

    public void setDl_Speed(String dlSpeed){
        this.Dl_Speed = dlSpeed;
    }
    public void setIp(String ip){
        this.ip = ip;
    }
    public void setMAC(String MAC){
        this.MAC = MAC;
    }
    public void setUp_Speed(String upSpeed){
        this.Up_Speed = upSpeed;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
