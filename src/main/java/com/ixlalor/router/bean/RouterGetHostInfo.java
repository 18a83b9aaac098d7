/*
 * Response describing one host through strings, a port, two boolean flags and a result code, each
 * field with a plain getter and setter.
 */
package com.ixlalor.router.bean;

public class RouterGetHostInfo extends MainObject {
	/**
	 * The only constructor takes the result code; every other field keeps its declared default
	 * until set.
	 */
	public RouterGetHostInfo(int res){
		result = res;
	}
	
	/**
	 * The strings start null, hostport starts 0, and isAES and encrypt start false, so unset
	 * values read as those defaults.
	 */
	private String hostname = null;
	private String hostmac = null;
	private String hostkey = null;
	private String hostmodel = null;
	private String hosttype = null;
	private String hostip = null;
	private int hostport = 0;
	private String hostpwd = null;
	private boolean isAES = false;
	private boolean encrypt = false;
	
	public String getHostname() {
		return hostname;
	}
	public String getHostmac() {
		return hostmac;
	}
	public String getHostkey() {
		return hostkey;
	}
	public String getHostmodel() {
		return hostmodel;
	}
	public String getHosttype() {
		return hosttype;
	}
	public String getHostip() {
		return hostip;
	}
	public int getHostport() {
		return hostport;
	}
	public String getHostpwd() {
		return hostpwd;
	}
	/**
	 * The getter for field isAES is named isAES() and its setter setAES, following the boolean
	 * naming form.
	 */
	public boolean isAES() {
		return isAES;
	}
	public void setAES(boolean isAES) {
		this.isAES = isAES;
	}
	public boolean isEncrypt() {
		return encrypt;
	}
	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}
	public void setHostmac(String hostmac) {
		this.hostmac = hostmac;
	}
	public void setHostkey(String hostkey) {
		this.hostkey = hostkey;
	}
	public void setHostmodel(String hostmodel) {
		this.hostmodel = hostmodel;
	}
	public void setHosttype(String hosttype) {
		this.hosttype = hosttype;
	}
	public void setHostip(String hostip) {
		this.hostip = hostip;
	}
	public void setHostport(int hostport) {
		this.hostport = hostport;
	}
	public void setHostpwd(String hostpwd) {
		this.hostpwd = hostpwd;
	}
	public int getResult() {
		return result;
	}
}
