/*
 * Holds one String, repeaterInfo, kept as raw text and exposed through a plain getter and setter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetRepeaterInfoRsp extends HttpMainObject {
    private String repeaterInfo;

    public String getRepeaterInfo() {
        return repeaterInfo;
    }

    public void setRepeaterInfo(String repeaterInfo) {
        this.repeaterInfo = repeaterInfo;
    }
}
