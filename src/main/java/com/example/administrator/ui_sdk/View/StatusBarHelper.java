package com.example.administrator.ui_sdk.View;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Lets a screen's top bar reach under a translucent status bar, so the bar's background colours it.
 */
public class StatusBarHelper
{
    private static final String APPLIED = "statusBarApplied";

    /**
     * From Android 4.4 the status bar turns translucent, and the top bar grows by the status bar's
     * height, as top padding. Later calls (after a background change) find it done.
     */
    public static void applyStatusBar(View topBar, Activity activity)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || APPLIED.equals(topBar.getTag()))
        {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + height,
                topBar.getPaddingRight(), topBar.getPaddingBottom());
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        if (params != null && params.height > 0)
        {
            params.height += height;
            topBar.setLayoutParams(params);
        }
        topBar.setTag(APPLIED);
    }
}
