/*
 * Plain holder of seven String properties for one repeater entry, each with a getter and setter
 * that store values unchanged.
 */
package com.ixlalor.router.bean;

public class RepeaterInfo {
private String arithmetic;
private String bssid;
/**
 * channel, ext_ch and signal look numeric but are kept as strings, so any parsing falls to the
 * caller.
 */
private String channel;
private String ext_ch;
private String security;
private String signal;
private String ssid;
public String getArithmetic() {
	return arithmetic;
}
public String getBssid() {
	return bssid;
}
public String getChannel() {
	return channel;
}
public String getExt_ch() {
	return ext_ch;
}
public String getSecurity() {
	return security;
}
public String getSignal() {
	return signal;
}
public String getSsid() {
	return ssid;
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
/**
 * The parameter name extCh differs from the field ext_ch, so the assignment needs no this
 * qualifier.
 */
public void setExt_ch(String extCh) {
	ext_ch = extCh;
}
public void setSecurity(String security) {
	this.security = security;
}
public void setSignal(String signal) {
	this.signal = signal;
}
public void setSsid(String ssid) {
	this.ssid = ssid;
}


}
