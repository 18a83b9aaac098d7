package com.example.administrator.data_sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens. The int extra "data" tells the started screen why it was opened; a String value
 * goes in the extra "FLAG".
 */
public class CommonIntent
{
    public static void IntentActivity(Context context, Class<?> cls)
    {
        context.startActivity(newIntent(context, cls));
    }

    public static void IntentActivity(Context context, Class<?> cls, int data)
    {
        Intent intent = newIntent(context, cls);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    public static void IntentActivity(Context context, Class<?> cls, int data, String value)
    {
        Intent intent = newIntent(context, cls);
        intent.putExtra("data", data);
        intent.putExtra("FLAG", value);
        context.startActivity(intent);
    }

    private static Intent newIntent(Context context, Class<?> cls)
    {
        return new Intent(context, cls);
    }
}
