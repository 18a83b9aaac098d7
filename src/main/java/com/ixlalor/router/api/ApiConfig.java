package com.ixlalor.router.api;

/**
 * Shared settings of the SDK. Runs and tests point scanAddress at 127.0.0.1.
 */
public class ApiConfig {
	/** The cloud host chosen by the app (a bare host name). */
	public static String host;
	/** "ip:port" the HTTP calls go to instead of host, when set (runs and tests on this machine). */
	public static String serverAddress;
	/** Where the LAN scan sends gethostinfo: the broadcast address by default. */
	public static String scanAddress = "255.255.255.255";
	/** The router's default UDP port. */
	public static int scanPort = 8899;
	/** How long a UDP request waits for its reply, and a scan for answers, in ms. */
	public static int timeout = 3000;
}
