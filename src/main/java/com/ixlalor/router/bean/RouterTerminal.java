package com.ixlalor.router.bean;

/**
 * One terminal of the terminal list. sign is a hex string of flags: 2 static (ARP bound), 4 reported.
 */
public class RouterTerminal {

	private String mac;
	private String ip;
	private String name;
	private String alias;
	private String ostype;
	private String upspeed;
	private String downspeed;
	private String sign;

	public String getMac() {
		return mac;
	}
	public String getIp() {
		return ip;
	}
	public String getName() {
		return name;
	}
	public String getAlias() {
		return alias;
	}
	public String getOstype() {
		return ostype;
	}
	public String getUpspeed() {
		return upspeed;
	}
	public String getDownspeed() {
		return downspeed;
	}
	public String getSign() {
		return sign;
	}
}
