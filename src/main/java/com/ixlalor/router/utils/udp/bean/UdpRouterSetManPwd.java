/*
 * Builds the admin password command: "setmanpwd" goes to the parent and toString uses Gson to
 * serialize the new password string.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/**
 * 设置路由器管理员密码
 */
public class UdpRouterSetManPwd extends UdpMainObject{
    private static final String Type = "setmanpwd";
    /**
     * Written as is, under the key "routepwd", into the toString output. Gson leaves it out while
     * it is null.
     */
    private String routepwd;
    public UdpRouterSetManPwd(){
        super(Type);
    }

    public UdpRouterSetManPwd(String routepwd){
        super(Type);
        this.routepwd = routepwd;
    }

    public String getRoutepwd(){
        return routepwd;
    }
    public void setRoutepwd(String routepwd){
        this.routepwd = routepwd;
    }

    @Override
    public String toString(){
        return new Gson().toJson(this);
    }
}
