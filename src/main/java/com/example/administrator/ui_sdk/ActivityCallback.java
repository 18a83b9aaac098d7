package com.example.administrator.ui_sdk;

/**
 * Told by a list's adapter that the operation button of row pos was pressed.
 */
public interface ActivityCallback
{
    void onItemOperate(int pos, int item);
}
