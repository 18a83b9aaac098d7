/*
 * Carries one String, connetSta, kept as text and exposed through a plain getter and setter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetConnetStaRsp extends HttpMainObject {
    private String connetSta;

    public String getConnetSta() {
        return connetSta;
    }

    public void setConnetSta(String connetSta) {
        this.connetSta = connetSta;
    }
}
