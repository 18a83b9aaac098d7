package com.example.administrator.ui_sdk.View.pulltorefresh;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * The time of a refresh, as the list's header shows it.
 */
public class RefreshTimeUtil
{
    /**
     * Now, in the device's time format.
     */
    public static String getRefreshTime(Context context)
    {
        return DateFormat.getTimeFormat(context).format(new Date());
    }
}
