package com.ixlalor.router.utils.http.bean;

/**
 * blackList is the router's reply as a raw string, null until set.
 */
public class HttpRouterGetBlackList extends HttpMainObject {
    private String blackList;

    public String getBlackList() {
        return blackList;
    }
}
