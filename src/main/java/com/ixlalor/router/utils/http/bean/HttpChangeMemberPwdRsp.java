/*
 * Holds one String, backInfo, which its setter stores and its getter returns as given.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpChangeMemberPwdRsp extends HttpMainObject {
    private String backInfo;

    public String getBackInfo() {
        return backInfo;
    }

    public void setBackInfo(String backInfo) {
        this.backInfo = backInfo;
    }
}
