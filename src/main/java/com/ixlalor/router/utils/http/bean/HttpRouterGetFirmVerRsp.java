/*
 * Holds one String, firmVer, which the setter stores and the getter returns without change.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetFirmVerRsp extends HttpMainObject {
    private String firmVer;

    public String getFirmVer() {
        return firmVer;
    }

    public void setFirmVer(String firmVer) {
        this.firmVer = firmVer;
    }
}
