/*
 * Builds the upgrade message, which has no fields of its own, so the Gson output in toString
 * carries only the instance fields it inherits from the superclass.
 */
package com.ixlalor.router.utils.udp.bean;

import com.google.gson.Gson;

/***
 * launcher 发送 upgrade
 * 发送格式 {"type":"upgrade"}
 */
public class UdpRouterUpgrade extends UdpMainObject {

    private static final String Type = "upgrade";

    public UdpRouterUpgrade() {
        super(Type);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
