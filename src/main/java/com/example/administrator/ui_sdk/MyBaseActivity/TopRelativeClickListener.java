package com.example.administrator.ui_sdk.MyBaseActivity;

import android.app.Activity;
import android.view.View;

import com.example.administrator.ui_sdk.ActivityManager;

/**
 * The top-left back area of the title bar: a click closes the screen.
 */
public class TopRelativeClickListener implements View.OnClickListener
{
    private final Activity activity;

    public TopRelativeClickListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ActivityManager.getInstance().finishActivity(activity);
    }
}
