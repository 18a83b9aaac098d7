/*
 * Holds a list of RouterInfo. getRouters returns the stored ArrayList itself rather than a copy,
 * so changes a caller makes to that list show up here. setRouters keeps the reference it is given.
 */
package com.ixlalor.router.utils.http.bean;

import com.ixlalor.router.bean.RouterInfo;

import java.util.ArrayList;

public class HttpGetRouterListRsp extends HttpMainObject {
    private ArrayList<RouterInfo> routers;

    public ArrayList<RouterInfo> getRouters() {
        return routers;
    }

    public void setRouters(ArrayList<RouterInfo> routers) {
        this.routers = routers;
    }
}
