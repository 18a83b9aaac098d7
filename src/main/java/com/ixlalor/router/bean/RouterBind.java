package com.ixlalor.router.bean;

/**
 * One entry of the ARP bind list; type is the terminal's OS type.
 */
public class RouterBind {

	private String mac;
	private String ip;
	private String name;
	private String type;

	public String getMac() {
		return mac;
	}
	public String getIp() {
		return ip;
	}
	public String getName() {
		return name;
	}
	public String getType() {
		return type;
	}
}
