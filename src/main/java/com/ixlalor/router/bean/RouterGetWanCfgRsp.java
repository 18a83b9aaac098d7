/*
 * Response holding eight WAN settings as strings (mode, address, mask, gateway, two DNS servers,
 * PPPoE name and password) plus the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetWanCfgRsp extends MainObject {

	/**
	 * Leaves result at 0 and every setting null.
	 */
	public RouterGetWanCfgRsp(){
		
	}
	
	public RouterGetWanCfgRsp(int res){
		result = res;
	}
	
	/**
	 * Each field is independent, so which ones are filled for a given wanmode depends on whoever
	 * calls the setters.
	 */
	private String wanmode;
	private String wanip;
	private String wanmsk;
	private String wangw;
	private String dns1;
	private String dns2;
	private String pppoename;
	private String pppoepsw;
	public String getWanmode() {
		return wanmode;
	}
	public String getWanip() {
		return wanip;
	}
	public String getWanmsk() {
		return wanmsk;
	}
	public String getWangw() {
		return wangw;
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
	public int getResult() {
		return result;
	}
	/**
	 * The parameter wanMode differs in case from the field, so the this qualifier is not strictly
	 * required.
	 */
	public void setWanmode(String wanMode) {
		this.wanmode = wanMode;
	}
	public void setWanip(String wanip) {
		this.wanip = wanip;
	}
	public void setWanmsk(String wanmsk) {
		this.wanmsk = wanmsk;
	}
	public void setWangw(String wangw) {
		this.wangw = wangw;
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
	

}
