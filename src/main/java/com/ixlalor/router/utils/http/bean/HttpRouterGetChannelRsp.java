/*
 * Holds the channelInfo String unparsed; the setter stores any value and the getter returns it
 * unchanged.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetChannelRsp extends HttpMainObject {
    private String channelInfo;

    public String getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }
}
