package com.example.administrator.data_sdk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.R;

/**
 * Small helpers of the screens: speeds, the keyboard, the app's version, the network, system bars,
 * going back and the network help.
 */
public class ActivityUtils
{
    /**
     * A speed in KB/s (as the router reports it, a number in a string) as "12KB/s" or "1.5MB/s".
     * Anything that is not a number, such as "", is shown as it is.
     */
    public static String formatSpeed(String speed)
    {
        if (speed == null)
        {
            return "";
        }
        double kb;
        try
        {
            kb = Double.parseDouble(speed);
        }
        catch (NumberFormatException e)
        {
            return speed;
        }
        if (kb < 1024)
        {
            return Math.round(kb) + "KB/s";
        }
        return String.format(java.util.Locale.US, "%.1fMB/s", kb / 1024);
    }

    public static void hideKeyboard(Activity activity)
    {
        View focus = activity.getCurrentFocus();
        if (focus != null)
        {
            InputMethodManager input = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            input.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String getVersionName(Context context)
    {
        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
    }

    /**
     * The package that holds the app's resources (its R).
     */
    public static String getResourcePackageName(Context context)
    {
        return context.getPackageName();
    }

    /**
     * The active network's type ("WIFI", "MOBILE"...), or "NONE".
     */
    public static String getState(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /**
     * True from Android 4.4, where the screens draw under a translucent status bar
     * (StatusBarHelper), so a header without a title bar needs the status bar's room on top.
     */
    public static boolean hasTopPadding()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Whether the system shows an on-screen navigation bar.
     */
    public static boolean hasNavigationBar()
    {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && system.getBoolean(id);
    }

    public static void goBack(Activity activity)
    {
        ActivityManager.getInstance().finishActivity(activity);
    }

    /**
     * Explains how to connect the router to the Internet.
     */
    public static void showHelp(Activity activity)
    {
        new AlertDialog.Builder(activity).setTitle(R.string.lib_help_title)
                .setMessage(R.string.lib_help_network).setPositiveButton(android.R.string.ok, null).show();
    }
}
