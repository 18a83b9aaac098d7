package com.example.administrator.ui_sdk.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of rows with an operation button each (the adapter wires the buttons).
 */
public class RefreshSideListView extends ListView
{
    public RefreshSideListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
