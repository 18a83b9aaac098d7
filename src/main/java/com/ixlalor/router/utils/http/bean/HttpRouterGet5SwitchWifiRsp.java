/*
 * Holds one String, switchWifi, which is kept as text rather than parsed, with a plain getter and
 * setter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGet5SwitchWifiRsp extends HttpMainObject {
    private String switchWifi;

    public String getSwitchWifi() {
        return switchWifi;
    }

    public void setSwitchWifi(String switchWifi) {
        this.switchWifi = switchWifi;
    }
}
