package com.ixlalor.router.api;

/**
 * Placeholder until the LAN half of the SDK is merged (it owns this class): only what the HTTP
 * half reads.
 */
public class ApiConfig {
	public static String host;
	/** "ip:port" the HTTP calls go to instead of host, when set (runs and tests on this machine). */
	public static String serverAddress;
}
