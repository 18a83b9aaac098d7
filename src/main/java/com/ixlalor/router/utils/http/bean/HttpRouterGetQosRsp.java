/*
 * Carries a single String, qosInfo, which its setter stores and its getter returns unchanged.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetQosRsp extends HttpMainObject {
    private String qosInfo;

    public String getQosInfo() {
        return qosInfo;
    }

    public void setQosInfo(String qosInfo) {
        this.qosInfo = qosInfo;
    }
}
