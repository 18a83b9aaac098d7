/*
 * Response holding four wireless settings as strings (SSID, password mode, password and
 * encryption) plus the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetWlanCfgRsp extends MainObject {

	/**
	 * Leaves result at 0 and all four strings null until set.
	 */
	public RouterGetWlanCfgRsp(){
		
	}
	
	public RouterGetWlanCfgRsp(int res){
		result = res;
	}
	
	private String wlanssid;
	private String wlanpswmode;
	private String wlanpsw;
	private String wlanpswencry;
	public String getWlanssid() {
		return wlanssid;
	}
	public String getWlanpswmode() {
		return wlanpswmode;
	}
	public String getWlanpsw() {
		return wlanpsw;
	}
	public String getWlanpswencry() {
		return wlanpswencry;
	}
	public int getResult() {
		return result;
	}

	public void setWlanssid(String wlanssid) {
		this.wlanssid = wlanssid;
	}
	public void setWlanpswmode(String wlanpswmode) {
		this.wlanpswmode = wlanpswmode;
	}
	public void setWlanpsw(String wlanpsw) {
		this.wlanpsw = wlanpsw;
	}
	public void setWlanpswencry(String wlanpswencry) {
		this.wlanpswencry = wlanpswencry;
	}
	
}
