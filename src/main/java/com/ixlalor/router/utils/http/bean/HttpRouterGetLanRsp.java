/*
 * Carries one String, lanCfgInfo, stored by the setter and returned unchanged by the getter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetLanRsp extends HttpMainObject {

    private String lanCfgInfo;

    public String getLanCfgInfo() {
        return lanCfgInfo;
    }

    public void setLanCfgInfo(String lanCfgInfo) {
        this.lanCfgInfo = lanCfgInfo;
    }
}
