package com.lanredor.router.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.BlinkErrorNo;
import com.lanredor.router.R;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.HostStorage;
import com.lanredor.router.common.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * Shared helpers of the screens: request error toasts, MAC and address formats, account kinds,
 * device icons and the cloud server switch.
 */
public class ErrorHandler {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Upper-case hex pairs joined by ':' ("AA:BB:CC:DD:EE:FF"), whatever separators or case the
     * MAC came with, so that MACs from the router, the cloud and the database compare equal.
     * null stays null.
     */
    public static String formatMac(String mac) {
        if (mac == null) {
            return null;
        }
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(hex, i, Math.min(i + 2, hex.length()));
        }
        return builder.toString();
    }

    /**
     * A toast for a BlinkErrorNo code of a failed request.
     */
    public static void showError(Context context, int error) {
        switch (error) {
            case BlinkErrorNo.ParameterError:
                ToastUtil.show(context, R.string.error_parameter);
                break;
            case BlinkErrorNo.HttpError:
                ToastUtil.show(context, R.string.error_http);
                break;
            case BlinkErrorNo.UdpError:
                ToastUtil.show(context, R.string.error_udp);
                break;
            case BlinkErrorNo.UdpTagError:
                ToastUtil.show(context, R.string.error_udp_tag);
                break;
            case BlinkErrorNo.UdpLengthError:
                ToastUtil.show(context, R.string.error_udp_length);
                break;
            case BlinkErrorNo.UdpNoThisType:
                ToastUtil.show(context, R.string.error_udp_type);
                break;
            case BlinkErrorNo.DeviceOffline:
                ToastUtil.show(context, R.string.error_device_offline);
                break;
            default:
                break;
        }
    }

    /**
     * The four numbers of an IPv4 address, each 0 to 255.
     */
    private static int[] parseIp(String ip) {
        if (ip == null || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return null;
        }
        String[] parts = ip.split("\\.");
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            values[i] = Integer.parseInt(parts[i]);
            if (values[i] > 255) {
                return null;
            }
        }
        return values;
    }

    /**
     * A mask, gateway or DNS field (and the LAN page's format check): a dotted IPv4 address, each
     * number 0 to 255.
     */
    public static boolean isValidAddress(String address) {
        return parseIp(address) != null;
    }

    /**
     * An address a host can take (the LAN address, the DHCP range, a static WAN address): first
     * number 1 to 223 but not 127 (no zero, loopback, multicast or reserved network), last number
     * 1 to 254 (no network or broadcast address).
     */
    public static boolean isUsableIp(String ip) {
        int[] values = parseIp(ip);
        return values != null && values[0] >= 1 && values[0] <= 223 && values[0] != 127
                && values[3] >= 1 && values[3] <= 254;
    }

    /** A subnet mask: ones then zeros, neither all zeros nor all ones. */
    public static boolean isMaskValid(String mask) {
        int[] values = parseIp(mask);
        if (values == null) {
            return false;
        }
        int bits = (values[0] << 24) | (values[1] << 16) | (values[2] << 8) | values[3];
        int inverse = ~bits;
        return bits != 0 && inverse != 0 && (inverse & (inverse + 1)) == 0;
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * The kind of a login or register account: 0 for a mobile number (11 digits starting with 1), 1 for an email address, 2 for neither.
     */
    public static int getAccountType(String account) {
        if (account != null && MOBILE.matcher(account).matches()) {
            return 0;
        }
        if (isValidEmail(account)) {
            return 1;
        }
        return 2;
    }

    /**
     * The icon of a terminal's operating system, by the router's ostype text.
     */
    public static Drawable getOsIcon(Context context, String ostype) {
        String type = ostype == null ? "" : ostype.toLowerCase();
        int res = R.drawable.os_unknown;
        if (type.contains("android")) {
            res = R.drawable.os_android;
        } else if (type.contains("ios") || type.contains("iphone") || type.contains("ipad") || type.contains("mac")) {
            res = R.drawable.os_apple;
        } else if (type.contains("windows")) {
            res = R.drawable.os_windows;
        }
        return context.getResources().getDrawable(res);
    }

    /**
     * A Wi-Fi network's icon: its signal (percent) as weak (below 40), fair (below 70) or strong,
     * with a lock unless its security is "NONE".
     */
    public static Drawable getSignalDrawable(Context context, String security, String signal) {
        int level = 0;
        try {
            int percent = Integer.parseInt(signal.trim());
            level = percent < 40 ? 0 : percent < 70 ? 1 : 2;
        } catch (RuntimeException e) {
            // An unreadable signal shows as weak.
        }
        boolean open = "NONE".equals(security);
        int[] icons = open
                ? new int[]{R.drawable.wifi_signal_1, R.drawable.wifi_signal_2, R.drawable.wifi_signal_3}
                : new int[]{R.drawable.wifi_lock_1, R.drawable.wifi_lock_2, R.drawable.wifi_lock_3};
        return context.getResources().getDrawable(icons[level]);
    }

    public static void switchToTestServer(Context context, String host) {
        switchServer(context, host, 2);
    }

    public static void switchToProductServer(Context context, String host) {
        switchServer(context, host, 0);
    }

    /** Makes host the cloud server of this and later runs. */
    private static void switchServer(Context context, String host, int index) {
        AppConfig.host = host;
        AppConfig.serverIndex = index;
        HostStorage.saveHost(context, host);
        BlinkRouterSDK.setHOST(host);
    }
}
