package com.example.administrator.ui_sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views in pixels: a height, a size, a size with margins, a layout fitted to the screen, and
 * dp to px.
 */
public class DisplayUtil
{
    /** The screen size, in dp, that the layouts were drawn for; adjustLayout scales from it. */
    private static final float DESIGN_WIDTH_DP = 360f;
    private static final float DESIGN_HEIGHT_DP = 640f;

    public static void setViewHeight(View v, int height)
    {
        ViewGroup.LayoutParams params = getParams(v);
        params.height = height;
        v.setLayoutParams(params);
    }

    public static void setViewSize(View v, int width, int height)
    {
        ViewGroup.LayoutParams params = getParams(v);
        params.width = width;
        params.height = height;
        v.setLayoutParams(params);
    }

    public static void setSizeAndMargins(View v, int width, int height, int left, int top, int right,
            int bottom)
    {
        ViewGroup.LayoutParams params = getParams(v);
        ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) params : new ViewGroup.MarginLayoutParams(params);
        margins.width = width;
        margins.height = height;
        margins.setMargins(left, top, right, bottom);
        v.setLayoutParams(margins);
    }

    /**
     * Fits a layout to the screen: its fixed width and height are scaled from the design screen to
     * this one; match_parent and wrap_content stay.
     */
    public static void adjustLayout(View v, int screenWidth, int screenHeight)
    {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null)
        {
            return;
        }
        float density = v.getResources().getDisplayMetrics().density;
        if (params.width > 0)
        {
            params.width = Math.round(params.width * screenWidth / (DESIGN_WIDTH_DP * density));
        }
        if (params.height > 0)
        {
            params.height = Math.round(params.height * screenHeight / (DESIGN_HEIGHT_DP * density));
        }
        v.setLayoutParams(params);
    }

    public static int dip2px(Context context, float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A view inflated without a parent has no layout params yet; it gets full width and wrap height.
     */
    private static ViewGroup.LayoutParams getParams(View v)
    {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }
}
