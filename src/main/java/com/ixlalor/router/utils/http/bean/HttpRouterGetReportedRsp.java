/*
 * Holds the reportedInfo String as given to its setter, returned unchanged and with no parsing.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetReportedRsp extends HttpMainObject {
    private String reportedInfo;

    public String getReportedInfo() {
        return reportedInfo;
    }

    public void setReportedInfo(String reportedInfo) {
        this.reportedInfo = reportedInfo;
    }
}
