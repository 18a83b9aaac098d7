package com.example.administrator.ui_sdk;

/**
 * Told by a MyWebView when its page starts and finishes loading.
 */
public interface WebCallback extends MemoryHandler
{
    void startWaiting();

    void stopWaiting();
}
