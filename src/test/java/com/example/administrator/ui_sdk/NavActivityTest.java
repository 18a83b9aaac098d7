package com.example.administrator.ui_sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.administrator.ui_sdk.MyBaseActivity.NavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavActivityTest
{
    public static class TabsActivity extends NavActivity
    {
        int initUiCalls = 0;
        final List<Integer> selected = new ArrayList<Integer>();
        FrameLayout navContent;

        @Override
        public void initUi()
        {
            initUiCalls++;
            setTabTextColors(Color.RED, Color.GRAY);
            setTab1Text("Home");
            setTab2Text("Tools");
            setTab3Text("Settings");
            setTab4Text("Me");
            navContent = new FrameLayout(this);
            setNavContent(navContent);
        }

        @Override
        public void selectTab(int index)
        {
            selected.add(index);
        }
    }

    private static TextView findText(View view, String text)
    {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
        {
            return (TextView) view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tabClicksSelectTheirTab()
    {
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView home = findText(root, "Home");
        TextView settings = findText(root, "Settings");
        assertEquals(1, activity.initUiCalls);
        assertEquals(Color.RED, home.getCurrentTextColor());

        ((View) settings.getParent()).performClick();

        assertEquals(List.of(2), activity.selected);
        assertEquals(Color.RED, settings.getCurrentTextColor());
        assertEquals(Color.GRAY, home.getCurrentTextColor());
    }
}
