package com.ixlalor.router.bean;

/**
 * One entry of the reported (quick connect) list.
 */
public class RouterReported {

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
