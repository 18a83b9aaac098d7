package com.ixlalor.router.utils.udp.bean;

/**
 * Base of the UDP command beans. The command name is an instance field, so Gson writes it as the
 * JSON key "type".
 */
public class UdpMainObject {
    protected String type;

    public UdpMainObject(String type){
        this.type = type;
    }
}
