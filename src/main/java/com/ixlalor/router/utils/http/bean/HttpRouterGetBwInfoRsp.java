/*
 * Holds one String, bwInfo, with a plain getter and setter and no validation of its contents.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetBwInfoRsp extends HttpMainObject {
    private String bwInfo;

    public String getBwInfo() {
        return bwInfo;
    }

    public void setBwInfo(String bwInfo) {
        this.bwInfo = bwInfo;
    }
}
