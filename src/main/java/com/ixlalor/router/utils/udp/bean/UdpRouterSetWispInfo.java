/*
 * Holds the values of a setwispinfo message: seven wireless values from channel to ext_ch, the
 * wlanssid and wlanpsw pair, and WAN values with the same layout as the setwancfg message.
 * toString builds the JSON by hand as a fixed prefix that holds every wireless value, followed by
 * one of three WAN tails chosen by wanmode. Constructors and setters only store values, and each
 * value goes through escape as the string is assembled.
 */
package com.ixlalor.router.utils.udp.bean;

/***
 * launcher 发送 setwispinfo
 * 发送格式 {"type":"setwispinfo","channel":"","bssid":"","ssid":"","security":"","arithmetic":"","key":"",
 * "ext_ch":"","wlanssid":"testwlanssid","wlanpsw":"testwlanpsw","wanmode":"pppoe",
 * "pppoename":"testpppoename","pppoepsw":"testpppoepsw"}
 */
public class UdpRouterSetWispInfo extends UdpMainObject {

    /**
     * Passed to the superclass constructor and written as the type value at the head of the
     * toString output.
     */
    private static final String Type = "setwispinfo";
    private String channel;
    private String bssid;
    private String ssid;
    private String security;
    private String arithmetic;
    private String key;
    private String ext_ch;
    private String wlanssid;
    private String wlanpsw;
    private String wanmode;
    private String wanip;
    private String wanmsk;
    private String wangw;
    private String dns1;
    private String dns2;
    private String pppoename;
    private String pppoepsw;

    public UdpRouterSetWispInfo() {
        super(Type);
    }

    /**
     * Takes all seventeen values in field order and stores each one. toString still writes the
     * address values only in static mode and the PPPoE pair only in pppoe mode.
     */
    public UdpRouterSetWispInfo(String channel, String bssid, String ssid, String security, String arithmetic,
                                String key, String ext_ch, String wlanssid, String wlanpsw, String wanmode,
                                String wanip, String wanmsk, String wangw, String dns1, String dns2, String pppoename,
                                String pppoepsw) {
        super(Type);
        this.channel = channel;
        this.bssid = bssid;
        this.ssid = ssid;
        this.security = security;
        this.arithmetic = arithmetic;
        this.key = key;
        this.ext_ch = ext_ch;
        this.wlanssid = wlanssid;
        this.wlanpsw = wlanpsw;
        this.wanmode = wanmode;
        this.wanip = wanip;
        this.wanmsk = wanmsk;
        this.wangw = wangw;
        this.dns1 = dns1;
        this.dns2 = dns2;
        this.pppoename = pppoename;
        this.pppoepsw = pppoepsw;
    }

    public String getArithmetic() {
        return arithmetic;
    }

    public String getBssid() {
        return bssid;
    }

    public String getChannel() {
        return channel;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getExt_ch() {
        return ext_ch;
    }

    public String getKey() {
        return key;
    }

    public String getPppoename() {
        return pppoename;
    }

    public String getPppoepsw() {
        return pppoepsw;
    }

    public String getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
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

    public String getWlanpsw() {
        return wlanpsw;
    }

    public String getWlanssid() {
        return wlanssid;
    }

    public void setArithmetic(String arithmetic) {
        this.arithmetic = arithmetic;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setExt_ch(String ext_ch) {
        this.ext_ch = ext_ch;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPppoename(String pppoename) {
        this.pppoename = pppoename;
    }

    public void setPppoepsw(String pppoepsw) {
        this.pppoepsw = pppoepsw;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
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

    public void setWlanpsw(String wlanpsw) {
        this.wlanpsw = wlanpsw;
    }

    public void setWlanssid(String wlanssid) {
        this.wlanssid = wlanssid;
    }

    // Escapes backslashes and quotes so a value cannot break out of its JSON string; null stays null
    private static String escape(String value) {
        // For a key of 12"3 this yields 12\"3. Swapping the two replace calls would give 12\\"3,
        // which closes the JSON string right after the backslash.
        return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        // The prefix holds the nine wireless values in a fixed order whatever wanmode is, and it
        // stops after the wlanpsw value without a closing quote. Each branch below starts with \"
        // to close that quote, so the prefix is never complete JSON on its own.
        String temp = "{\"type\":\"" + Type + "\",\"channel\":\"" + escape(channel) +
                "\",\"bssid\":\"" + escape(bssid) + "\",\"ssid\":\"" + escape(ssid) + "\",\"security\":\"" + escape(security) +
                "\",\"arithmetic\":\"" + escape(arithmetic) + "\",\"key\":\"" + escape(key) + "\",\"ext_ch\":\"" + escape(ext_ch) +
                "\",\"wlanssid\":\"" + escape(wlanssid) + "\",\"wlanpsw\":\"" + escape(wlanpsw);
        String result;

        // Calling equals on the literal keeps a null wanmode from throwing; anything other than
        // static or pppoe takes the dhcp tail.
        if ("static".equals(wanmode)) {
            // Null values, here and in the prefix, come out as the quoted text null, because
            // escape returns null and concatenation renders it as null.
            result = temp + "\",\"wanmode\":\"static\",\"wanip\":\"" + escape(wanip) +
                    "\",\"wanmsk\":\"" + escape(wanmsk) + "\",\"wangw\":\"" + escape(wangw) + "\",\"dns1\":\"" + escape(dns1) +
                    "\",\"dns2\":\"" + escape(dns2) + "\"}";
        } else if ("pppoe".equals(wanmode)) {
            result = temp + "\",\"wanmode\":\"pppoe\",\"pppoename\":\"" + escape(pppoename) +
                    "\",\"pppoepsw\":\"" + escape(pppoepsw) + "\"}";
        } else {
            // With wlanpsw x, for example, the output ends "wlanpsw":"x","wanmode":"dhcp"} and
            // carries no address or PPPoE keys.
            result = temp + "\",\"wanmode\":\"dhcp\"}";
        }
        return result;
    }
}
