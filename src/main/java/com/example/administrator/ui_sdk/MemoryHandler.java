package com.example.administrator.ui_sdk;

/**
 * Told by a CircleWaiting when its spinning has stopped (true).
 */
public interface MemoryHandler
{
    void onLoadingChanged(boolean progress);
}
