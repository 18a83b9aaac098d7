/*
 * Response with three strings (an enable setting, an SSID and a password) plus the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetVisitorInfoRsp extends MainObject {

	public RouterGetVisitorInfoRsp(){
		
	}
	
	public RouterGetVisitorInfoRsp(int res){
		result = res;
	}
	
	/**
	 * The enable setting is a string, not a boolean, so callers compare its text; all three start
	 * null.
	 */
	private String gssidenable;
	private String gssid;
	private String gpsw;
	
	public String getGssidenable() {
		return gssidenable;
	}
	public String getGssid() {
		return gssid;
	}
	public String getGpsw() {
		return gpsw;
	}
	public int getResult() {
		return result;
	}
	
	
	public void setGssidenable(String gssidenable) {
		this.gssidenable = gssidenable;
	}
	public void setGssid(String gssid) {
		this.gssid = gssid;
	}
	public void setGpsw(String gpsw) {
		this.gpsw = gpsw;
	}
	
	
}
