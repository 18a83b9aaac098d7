package com.ixlalor.router.utils;

/**
 * Placeholder until the LAN half of the SDK is merged (it owns this class): only what the HTTP
 * half calls.
 */
public class RouterSessionManager {
    public static String username;
    public static String password;

    public static void setCloudOnline(String mac, boolean online) {
    }
}
