/*
 * Holds the wanCfgInfo String as given to its setter; this class does no parsing or checking.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetWanRsp extends HttpMainObject {
    private String wanCfgInfo;

    public String getWanCfgInfo() {
        return wanCfgInfo;
    }

    public void setWanCfgInfo(String wanCfgInfo) {
        this.wanCfgInfo = wanCfgInfo;
    }
}
