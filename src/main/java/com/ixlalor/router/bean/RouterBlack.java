package com.ixlalor.router.bean;

/**
 * One entry of the MAC blacklist.
 */
public class RouterBlack {

	private String mac;
	private String name;
	private String ostype;

	public String getMac() {
		return mac;
	}
	public String getName() {
		return name;
	}
	public String getOstype() {
		return ostype;
	}
}
