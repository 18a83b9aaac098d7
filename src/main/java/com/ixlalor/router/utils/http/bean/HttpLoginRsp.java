/*
 * Holds two independent String fields, isNeedAuth and timeInfo, each with its own getter and
 * setter. Because isNeedAuth is a String and not a boolean, callers must compare its text rather
 * than test it as a flag.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpLoginRsp extends HttpMainObject {
    private String isNeedAuth;
    private String timeInfo;

    public String getIsNeedAuth() {
        return isNeedAuth;
    }

    public String getTimeInfo() {
        return timeInfo;
    }

    public void setIsNeedAuth(String isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public void setTimeInfo(String timeInfo) {
        this.timeInfo = timeInfo;
    }
}
