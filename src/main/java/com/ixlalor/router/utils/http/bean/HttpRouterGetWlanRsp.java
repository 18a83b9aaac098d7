/*
 * Carries one String, wlanCfgInfo, stored by the setter and returned unchanged by the getter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetWlanRsp extends HttpMainObject {
    private String wlanCfgInfo;

    public String getWlanCfgInfo() {
        return wlanCfgInfo;
    }

    public void setWlanCfgInfo(String wlanCfgInfo) {
        this.wlanCfgInfo = wlanCfgInfo;
    }
}
