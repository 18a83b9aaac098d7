/*
 * Response holding four wireless settings as strings: ssid, password mode, password and
 * encryption, alongside the result code.
 */
package com.ixlalor.router.bean;

public class RouterGet5WlanCfgRsp extends MainObject {
	/**
	 * Leaves result at 0 and every string null until the setters run.
	 */
	public RouterGet5WlanCfgRsp(){
		
	}
	public RouterGet5WlanCfgRsp(int res){
		result = res;
	}
	
	private String wlan5ssid;
	private String wlan5pswmode;
	public String getWlan5psw() {
		return wlan5psw;
	}
	public void setWlan5psw(String wlan5psw) {
		this.wlan5psw = wlan5psw;
	}
	/**
	 * Declared after its accessors; the position of a Java field declaration does not affect them.
	 */
	private String wlan5psw;
	private String wlan5pswencry;
	public String getWlan5ssid() {
		return wlan5ssid;
	}
	public void setWlan5ssid(String wlan5ssid) {
		this.wlan5ssid = wlan5ssid;
	}
	public String getWlan5pswmode() {
		return wlan5pswmode;
	}
	public void setWlan5pswmode(String wlan5pswmode) {
		this.wlan5pswmode = wlan5pswmode;
	}
	public String getWlan5pswencry() {
		return wlan5pswencry;
	}
	public void setWlan5pswencry(String wlan5pswencry) {
		this.wlan5pswencry = wlan5pswencry;
	}
	public int getResult() {
		return result;
	}
	
}
