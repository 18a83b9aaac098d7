/*
 * Carries one String, bindList, which its setter stores and its getter returns unchanged.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetArpBindList extends HttpMainObject {
    private String bindList;

    public String getBindList() {
        return bindList;
    }

    public void setBindList(String bindList) {
        this.bindList = bindList;
    }
}
