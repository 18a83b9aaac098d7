/*
 * Holds squattersInfo as a String. Its explicit null initializer runs after the HttpMainObject
 * constructor, so the field is null once construction finishes.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetSquatters extends HttpMainObject {
    private String squattersInfo = null;

    public String getSquattersInfo() {
        return squattersInfo;
    }

    public void setSquattersInfo(String squattersInfo) {
        this.squattersInfo = squattersInfo;
    }
}
