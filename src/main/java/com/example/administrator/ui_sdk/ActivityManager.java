package com.example.administrator.ui_sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the open screens, so that one can be closed by reference and all of them on exit.
 */
public class ActivityManager
{
    private static ActivityManager instance = null;
    private final Stack<Activity> activities = new Stack<Activity>();

    public static synchronized ActivityManager getInstance()
    {
        if (instance == null)
        {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity)
    {
        if (!activities.contains(activity))
        {
            activities.add(activity);
        }
    }

    /**
     * Takes the screen off the list and closes it, unless it is already closing (as in its
     * onDestroy).
     */
    public void removeActivity(Activity activity)
    {
        if (activity == null)
        {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing())
        {
            activity.finish();
        }
    }

    public void finishActivity(Activity activity)
    {
        removeActivity(activity);
    }

    /**
     * Closes every listed screen: the app's exit.
     */
    public void onTerminate()
    {
        for (Activity activity : new ArrayList<Activity>(activities))
        {
            removeActivity(activity);
        }
    }

    @Override
    public String toString()
    {
        return activities.toString();
    }
}
