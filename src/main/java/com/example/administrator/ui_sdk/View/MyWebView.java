package com.example.administrator.ui_sdk.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.administrator.ui_sdk.WebCallback;

/**
 * A web view that keeps the pages it opens and reports their loading.
 */
public class MyWebView extends WebView
{
    public MyWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Loads url here; callback hears startWaiting when a page starts and stopWaiting when it is
     * loaded.
     */
    public void loadPage(String url, final WebCallback callback)
    {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon)
            {
                callback.startWaiting();
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl)
            {
                callback.stopWaiting();
            }
        });
        loadUrl(url);
    }
}
