/*
 * Holds the routerInfo String as given to its setter; this class does no parsing or checking.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetInfoRsp extends HttpMainObject {
    private String routerInfo;

    public String getRouterInfo() {
        return routerInfo;
    }

    public void setRouterInfo(String routerInfo) {
        this.routerInfo = routerInfo;
    }
}
