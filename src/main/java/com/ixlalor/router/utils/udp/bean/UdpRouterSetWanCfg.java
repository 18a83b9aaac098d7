/*
 * Holds the WAN values of a setwancfg message and writes them as a hand-built JSON string whose
 * keys depend on wanmode. The constructors and setters only store values, and toString picks one
 * of three layouts, escaping each value it writes. Fields that do not belong to the chosen mode
 * are left out.
 */
package com.ixlalor.router.utils.udp.bean;

/***
 * launcher 发送 setwancfg
 * 发送格式 {"type":"setwancfg","wanmode":"dhcp"}
 */
public class UdpRouterSetWanCfg extends UdpMainObject {

    /**
     * Passed to the superclass constructor and also written as the type value in each layout that
     * toString builds.
     */
    private static final String Type = "setwancfg";
    private String wanmode;
    private String wanip;
    private String wanmsk;
    private String wangw;
    private String dns1;
    private String dns2;
    private String pppoename;
    private String pppoepsw;

    public UdpRouterSetWanCfg() {
        super(Type);
    }

    public UdpRouterSetWanCfg(String wanmode, String wanip, String wanmsk, String wangw, String dns1, String dns2,
                              String pppoename, String pppoepsw) {
        super(Type);
        this.wanmode = wanmode;
        this.wanip = wanip;
        this.wanmsk = wanmsk;
        this.wangw = wangw;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.pppoename = pppoename;
        this.pppoepsw = pppoepsw;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getPppoename() {
        return pppoename;
    }

    public String getPppoepsw() {
        return pppoepsw;
    }

    public String getWangw() {
        return wangw;
    }

    public String getWanip() {
        return wanip;
    }

    public String getWanmode() {
        return wanmode;
    }

    public String getWanmsk() {
        return wanmsk;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setPppoename(String pppoename) {
        this.pppoename = pppoename;
    }

    public void setPppoepsw(String pppoepsw) {
        this.pppoepsw = pppoepsw;
    }

    public void setWangw(String wangw) {
        this.wangw = wangw;
    }

    public void setWanip(String wanip) {
        this.wanip = wanip;
    }

    public void setWanmode(String wanmode) {
        this.wanmode = wanmode;
    }

    public void setWanmsk(String wanmsk) {
        this.wanmsk = wanmsk;
    }

    // Escapes backslashes and quotes so a value cannot break out of its JSON string; null stays null
    private static String escape(String value) {
        // Backslashes must be doubled before quotes are escaped: for a"b the result is a\"b, while
        // the reverse order would double the added backslash, giving a\\"b, which ends the string
        // early.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        String result;

        // Calling equals on the literal means a null wanmode does not throw; any mode other than
        // static or pppoe, null included, falls through to the dhcp layout.
        if ("static".equals(wanmode)) {
            // Because escape passes null through and concatenation turns it into the text null, an
            // unset field appears as the quoted string "null" rather than as a JSON null.
            result = "{\"type\":\"" + Type + "\",\"wanmode\":\"static\",\"wanip\":\"" + escape(wanip) +
                    "\",\"wanmsk\":\"" + escape(wanmsk) + "\",\"wangw\":\"" + escape(wangw) + "\",\"dns1\":\"" + escape(dns1) +
                    "\",\"dns2\":\"" + escape(dns2) + "\"}";
        } else if ("pppoe".equals(wanmode)) {
            result = "{\"type\":\"" + Type + "\",\"wanmode\":\"pppoe\",\"pppoename\":\"" + escape(pppoename) +
                    "\",\"pppoepsw\":\"" + escape(pppoepsw) + "\"}";
        } else {
            // The dhcp layout writes only the type and the mode and ignores every stored address
            // and PPPoE value.
            result = "{\"type\":\"" + Type + "\",\"wanmode\":\"dhcp\"}";
        }
        return result;
    }
}
