/*
 * Supplies a portrait, title-less screen skeleton that subclasses fill in. onCreate inflates
 * base_main, records the display size into shared static fields and installs the default base_top
 * title bar. Only then does it call the subclass's initContent, so setters such as setTitle or
 * setRightText already have views to act on. Clicks on the right text, right image and title bar
 * all land in onClick, which forwards them to the overridable Click hook. Content views are
 * appended into contentLayout, while setTopLayout can swap or remove the title bar at any time.
 */
package com.example.administrator.ui_sdk.MyBaseActivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.R;
import com.example.administrator.ui_sdk.View.StatusBarHelper;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener
{
    /**
     * Static, so every instance shares one pair; each onCreate overwrites them with the current
     * display size, and they stay 0 until the first activity is created.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public Context context = null;
    public Activity activity = null;
    private int stateFlag = 0;
    private LinearLayout titleBar = null;
    public LinearLayout contentLayout = null;
    private RelativeLayout baseMainLayout = null;

    private RelativeLayout topRelative = null;
    private ImageView topImage = null;

    private TextView topText = null;
    private TextView topTitle = null;
    private TextView rightText = null;
    private ImageView rightImage = null;
    private ListView listView = null;
    private RelativeLayout baseRelative = null;
    private LinearLayout menuLayout = null;
    private View topBarView = null;

    public void Click(View v)
    {

    }

    public abstract void initContent();

    public void setRightTextClick(View v)
    {

    }

    /**
     * Every click reaches Click, including one on the right text, which first runs
     * setRightTextClick; a subclass overriding both hooks therefore sees a right-text tap twice.
     */
    @Override
    public void onClick(View v)
    {
        if (v == rightText)
        {
            setRightTextClick(rightText);
        }
        Click(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        {
            // 设置竖屏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.base_main);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            ActivityManager.getInstance()
                    .addActivity(this);
            context = this;

            activity = (Activity) context;

            // Must come before setTopLayout, which sizes the bar from screenHeight.
            initScreenSize();
            titleBar = (LinearLayout) findViewById(R.id.titlebar);
            contentLayout = (LinearLayout) findViewById(R.id.contentView);
            baseMainLayout = (RelativeLayout) findViewById(R.id.base_main);
            menuLayout = (LinearLayout) findViewById(R.id.base_menu);
            baseRelative = (RelativeLayout) findViewById(R.id.base_Relative);
            setTopLayout(R.layout.base_top);
            // Runs last so the subclass finds the title-bar views and contentLayout already bound.
            initContent();
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    private void setViewVisible(View v, boolean visible)
    {
        if (visible)
        {
            v.setVisibility(View.VISIBLE);
        }
        else
        {
            v.setVisibility(View.GONE);
        }

    }

    public void setViewHeight(View v, int px)
    {
        DisplayUtil.setViewHeight(v,px);

    }

    /**
     * 获得屏幕的宽度和高度
     */
    private void initScreenSize()
    {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        screenWidth = wm.getDefaultDisplay()
                .getWidth();
        screenHeight = wm.getDefaultDisplay()
                .getHeight();

    }

    /**
     * 中间部分对应的布局
     */
    public void setContent(View content)
    {
        // Appends rather than replaces, so repeated calls stack views in contentLayout.
        contentLayout.addView(content);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void setRightText(String textString)
    {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(textString);

    }

    public void setTopTextVisible(boolean visible)
    {
        setViewVisible(topText, visible);

    }

    public void setRightTextVisible(boolean visible)
    {
        setViewVisible(rightText, visible);

    }

    public void setTopImageVisible(boolean visible)
    {
        setViewVisible(topImage, visible);

    }

    /**
     * Shows or hides the top-left back area.
     */
    public void setBackVisible(boolean visible)
    {
        setViewVisible(topRelative, visible);
    }

    /**
     * Turns on or off the top-left back area's click, which closes the screen.
     */
    public void setBackClickable(boolean clickable)
    {
        topRelative.setClickable(clickable);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public Activity setTopLayout(int topRes)
    {
        // A zero resource hides the whole title bar and turns off fitsSystemWindows on the root;
        // any other id replaces whatever the bar held.
        if (topRes != 0)
        {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.removeAllViews();

            topBarView = LayoutInflater.from(context)
                    .inflate(topRes, null);
            // One twelfth of the display height, e.g. a display 1920 px tall gives a 160 px bar.
            setViewHeight(topBarView, screenHeight / 12);
            // Only the built-in base_top binds the title, text and image fields that the setters
            // below and onClick rely on; a custom layout must wire up its own views.
            if (topRes == R.layout.base_top)
            {
                // Runs after topBarView is assigned, which setTopBackground reads.
                setTopBackground(android.R.color.transparent);
                topRelative = (RelativeLayout) topBarView.findViewById(R.id.base_top_relative);
                topImage = (ImageView) topBarView.findViewById(R.id.base_top_image);
                rightImage = (ImageView) topBarView.findViewById(R.id.base_top_image1);
                topText = (TextView) topBarView.findViewById(R.id.base_top_text);
                topTitle = (TextView) topBarView.findViewById(R.id.base_top_title);
                rightText = (TextView) topBarView.findViewById(R.id.base_top_text1);
                topRelative.setOnClickListener(new TopRelativeClickListener(this));
                rightText.setOnClickListener(this);
                rightImage.setOnClickListener(this);
                titleBar.setOnClickListener(this);
            }
            StatusBarHelper.applyStatusBar(topBarView, activity);

            titleBar.addView(topBarView);
        }
        else
        {
            titleBar.setVisibility(View.GONE);
            setFitsWindows(false);// 此项在12_13未声明为沉浸式状态栏时设置无效
        }
        return null;
    }

    /**
     * Needs a bar installed by setTopLayout with a non-zero resource; status-bar styling is
     * applied again after the background changes.
     */
    public void setTopBackground(int colorRes)
    {
        topBarView.setBackgroundResource(colorRes);
        StatusBarHelper.applyStatusBar(topBarView, activity);

    }

    /**
     * 设置标题颜色
     */
    public void setTopTitleColor(int colorRes)
    {
        // getColorStateList accepts either a plain colour or a selector resource, so the title can
        // change colour with its state.
        topTitle.setTextColor(getResources().getColorStateList(colorRes));
    }

    /**
     * 设置标题为一个新内容
     */
    public void setTitle(String title)
    {
        topTitle.setText(title);
    }

    /**
     * 修改左文字颜色
     */
    public void setTopTextColor(int colorRes)
    {
        topText.setTextColor(getResources().getColorStateList(colorRes));
    }

    /**
     * 修改右文字颜色
     */
    public void setRightTextColor(int colorRes)
    {
        rightText.setTextColor(getResources().getColorStateList(colorRes));
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setFitsWindows(boolean fitSystemWindows)
    {
        baseMainLayout.setFitsSystemWindows(fitSystemWindows);
    }
}
