/*
 * Response with twelve device status fields and a result code; the constructor sets only the code,
 * and callers fill the rest through setters.
 */
package com.ixlalor.router.bean;

public class RouterGetInfoRsp extends MainObject {

	public RouterGetInfoRsp(int res){
		result = res;
	}
	
	/**
	 * Eleven of the twelve fields are strings, including the numeric-looking cpu, RAM, uptime and
	 * speed values, so callers parse them as needed.
	 */
	private String lanmac;
	private String key;
	private String ver;
	private String producttype;
	private String cpu;
	private String ramfree;
	private String ramtotal;
	private String uptime;
	/**
	 * The one int field; it defaults to 0, which reads the same as a reported 0 if the setter is
	 * never called.
	 */
	private int basicsta;
	private String downspeed;
	private String upspeed;
	private String operationmode;
	
	public String getLanmac() {
		return lanmac;
	}
	public void setLanmac(String lanmac) {
		this.lanmac = lanmac;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getVer() {
		return ver;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	public String getProducttype() {
		return producttype;
	}
	public void setProducttype(String producttype) {
		this.producttype = producttype;
	}
	public String getCpu() {
		return cpu;
	}
	public void setCpu(String cpu) {
		this.cpu = cpu;
	}
	public String getRamfree() {
		return ramfree;
	}
	public void setRamfree(String ramfree) {
		this.ramfree = ramfree;
	}
	public String getRamtotal() {
		return ramtotal;
	}
	public void setRamtotal(String ramtotal) {
		this.ramtotal = ramtotal;
	}
	public String getUptime() {
		return uptime;
	}
	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	public int getBasicsta() {
		return basicsta;
	}
	public void setBasicsta(int basicsta) {
		this.basicsta = basicsta;
	}
	public String getDownspeed() {
		return downspeed;
	}
	public void setDownspeed(String downspeed) {
		this.downspeed = downspeed;
	}
	public String getUpspeed() {
		return upspeed;
	}
	public void setUpspeed(String upspeed) {
		this.upspeed = upspeed;
	}
	public String getOperationmode() {
		return operationmode;
	}
	public void setOperationmode(String operationmode) {
		this.operationmode = operationmode;
	}
	public int getResult() {
		return result;
	}
}
