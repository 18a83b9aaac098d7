/*
 * Holds the pamodeInfo String unparsed; the setter stores it as given and the getter returns it.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetPamodeRsp extends HttpMainObject {
    private String pamodeInfo;

    public String getPamodeInfo() {
        return pamodeInfo;
    }

    public void setPamodeInfo(String pamodeInfo) {
        this.pamodeInfo = pamodeInfo;
    }
}
