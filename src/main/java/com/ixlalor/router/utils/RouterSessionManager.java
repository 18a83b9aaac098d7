package com.ixlalor.router.utils;

import com.ixlalor.router.bean.RouterGetHostInfo;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's session: the account, and each router's connection by MAC (compared with separators
 * and case dropped). A router is mode 1 once its host info was found on the LAN, mode 2 while the
 * cloud lists it online, or while an account is in session and the cloud has not listed it (the
 * account's bound router is reached through the cloud), mode 0 otherwise; a mode forced by
 * refreshSession overrides that until the next scan finds the router.
 */
public class RouterSessionManager {
	public static String username;
	public static String password;
	/** Mode of the selected router (selectRouter). */
	public static int mode;
	/** Mode of the router last looked up for a request. */
	public static int networkState;

	private static final Map<String, RouterGetHostInfo> hostInfos = new ConcurrentHashMap<String, RouterGetHostInfo>();
	/** Online state of each router in the cloud's router lists. */
	private static final Map<String, Boolean> cloudOnline = new ConcurrentHashMap<String, Boolean>();
	private static final Map<String, Integer> forcedModes = new ConcurrentHashMap<String, Integer>();

	private static String key(String mac) {
		return mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.US);
	}

	/** The uuid is the router's MAC. */
	public static RouterConnInfo getConnInfo(String uuid) {
		String mac = key(uuid);
		RouterGetHostInfo host = hostInfos.get(mac);
		Integer forced = forcedModes.get(mac);
		Boolean online = cloudOnline.get(mac);
		boolean viaCloud = online != null ? online : username != null;
		int routerMode = forced != null ? forced : host != null ? 1 : viaCloud ? 2 : 0;
		networkState = routerMode;
		if (host == null) {
			return new RouterConnInfo(routerMode, null, 0, null, false);
		}
		return new RouterConnInfo(routerMode, host.getHostip(), host.getHostport(), host.getHostkey(), host.isAES());
	}

	public static RouterConnInfo selectRouter(String mac) {
		RouterConnInfo info = getConnInfo(mac);
		mode = info.getMode();
		return info;
	}

	/** Keeps the current mode for this router (the developer screen's switch). */
	public static void refreshSession(String mac) {
		forcedModes.put(key(mac), mode);
	}

	public static RouterGetHostInfo getHostInfo(String mac) {
		return hostInfos.get(key(mac));
	}

	public static void saveHostInfo(RouterGetHostInfo info) {
		hostInfos.put(key(info.getHostmac()), info);
	}

	/** A router answered the LAN scan: it is mode 1 again, whatever was forced. */
	public static void foundOnLan(RouterGetHostInfo info) {
		saveHostInfo(info);
		forcedModes.remove(key(info.getHostmac()));
	}

	/** Called with each router of the cloud's router list. */
	public static void setCloudOnline(String mac, boolean online) {
		cloudOnline.put(key(mac), online);
	}
}
