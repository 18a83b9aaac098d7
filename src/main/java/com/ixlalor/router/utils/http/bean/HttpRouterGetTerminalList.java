/*
 * Carries the terminalList String as a single unparsed value; the setter stores it and the getter
 * returns it.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetTerminalList extends HttpMainObject {
    private String terminalList;

    public String getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(String terminalList) {
        this.terminalList = terminalList;
    }
}
