package com.example.administrator.data_sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Loads images from resources.
 */
public class ImageUtil
{
    public static Bitmap getBitmap(Context context, int resId)
    {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Drawable toDrawable(Bitmap bitmap)
    {
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    public static Drawable getDrawable(Context context, int resId)
    {
        return context.getResources().getDrawable(resId);
    }
}
