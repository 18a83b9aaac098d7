/*
 * Holds per-device data: a name, alias, MAC, IP, OS type and sign, up and down speeds and their
 * limits as strings, plus three flags. A static field keeps one shared instance that getInstance
 * creates on demand, while the public constructor also lets callers make separate instances.
 */
package com.lanredor.router.Moudle;

public class RouterInfo {

    public RouterInfo() {
    }


    private String alias;
    private String mac;
    private String ip;
    private String ostype;
    /**
     * The three flags start false and change only through their setters.
     */
    private boolean black = false;
    private boolean deviceStatic = false;
    private boolean reported  = false;
    private String sign;
    private String upspeed;
    private String downspeed;
    /**
     * The two limit fields start null, as do the other strings, which are left at Java's default.
     */
    private String UpSpeedLimit = null;
    private String DowmSpeedLimit  = null;

    private  String name;

    private static RouterInfo routerInfo = null;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     * getRouterInfo returns it without creating one, so it gives null until this method or
     * setRouterInfo has run.
     */
    public static RouterInfo getInstance()
    {

        if(routerInfo ==null)
        {
            routerInfo = new RouterInfo();
            synchronized (routerInfo)
            {
            }
        }
        return routerInfo;

    }


    public static RouterInfo getRouterInfo() {
        return routerInfo;
    }

    /**
     * Replacing the shared instance affects every later getInstance and getRouterInfo call; null
     * makes the next getInstance build a fresh, empty one.
     */
    public static void setRouterInfo(RouterInfo routerInfo) {
        RouterInfo.routerInfo = routerInfo;
    }

    public String getAlias() {
        return alias;
    }

    public String getDowmSpeedLimit() {
        return DowmSpeedLimit;
    }

    public String getDownspeed() {
        return downspeed;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getOstype() {
        return ostype;
    }

    public String getSign() {
        return sign;
    }

    public String getUpSpeedLimit() {
        return UpSpeedLimit;
    }

    public String getUpspeed() {
        return upspeed;
    }

    public boolean isBlack() {
        return black;
    }

    public boolean isDeviceStatic() {
        return deviceStatic;
    }

    public boolean isReported() {
        return reported;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    public void setDeviceStatic(boolean aStatic) {
        this.deviceStatic = aStatic;
    }

    public void setDowmSpeedLimit(String dowmSpeedLimit) {
        DowmSpeedLimit = dowmSpeedLimit;
    }

    public void setDownspeed(String downspeed) {
        this.downspeed = downspeed;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUpSpeedLimit(String upSpeedLimit) {
        UpSpeedLimit = upSpeedLimit;
    }

    public void setUpspeed(String upspeed) {
        this.upspeed = upspeed;
    }




}


/*
alias :替换名字
deviceStatic : 是否静态分配IP地址 默认为false
black : 是否为黑名单 默认false
sign : 设备标签

*/
