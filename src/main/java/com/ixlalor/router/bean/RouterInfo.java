package com.ixlalor.router.bean;

/**
 * One router of the cloud's list, filled from its JSON. state is 1 while the router is online;
 * authorization is "1" when the router is bound to the logged-in account.
 */
public class RouterInfo {
	private String id;
	private String mac;
	private String name;
	private String key;
	private int state;
	private String authorization;

	public String getId() {
		return id;
	}
	public String getMac() {
		return mac;
	}
	public String getName() {
		return name;
	}
	public String getKey() {
		return key;
	}
	public int getState() {
		return state;
	}
	public String getAuthorization() {
		return authorization;
	}
}
