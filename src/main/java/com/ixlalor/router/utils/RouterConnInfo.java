package com.ixlalor.router.utils;

/**
 * How to reach one router: mode 0 offline, 1 LAN (UDP), 2 cloud (HTTP). key is the AES key that
 * UdpRouterTask encrypts with; it is null while the router takes plain JSON.
 */
public class RouterConnInfo {
	private final int mode;
	private final String ip;
	private final int port;
	private final String key;
	private final boolean encrypted;

	public RouterConnInfo(int mode, String ip, int port, String key, boolean encrypted) {
		this.mode = mode;
		this.ip = ip;
		this.port = port;
		this.key = encrypted ? key : null;
		this.encrypted = encrypted;
	}

	public int getMode() {
		return mode;
	}
	public String getIp() {
		return ip;
	}
	public int getPort() {
		return port;
	}
	public String getKey() {
		return key;
	}
	public boolean isEncrypted() {
		return encrypted;
	}
}
