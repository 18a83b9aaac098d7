/*
 * Holds one String, visitorInfo, which its setter stores and its getter returns without change.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetVisitorInfoRsp extends HttpMainObject {
    private String visitorInfo;

    public String getVisitorInfo() {
        return visitorInfo;
    }

    public void setVisitorInfo(String visitorInfo) {
        this.visitorInfo = visitorInfo;
    }
}
