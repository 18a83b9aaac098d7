/*
 * Shows the shop page from AppConfig.SHOP_URL in a MyWebView with a CircleWaiting spinner over it.
 * initContent starts the load with this activity as the WebCallback and passes itself to the
 * spinner as MemoryHandler. stopWaiting and startWaiting drive the spinner's animation, and
 * onLoadingChanged hides the spinner.
 */
package com.lanredor.router.View.Activity;

import android.view.LayoutInflater;
import android.view.View;

import com.lanredor.router.R;
import com.lanredor.router.common.config.AppConfig;
import com.example.administrator.ui_sdk.MemoryHandler;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.example.administrator.ui_sdk.View.CircleWaiting;
import com.example.administrator.ui_sdk.View.MyWebView;
import com.example.administrator.ui_sdk.WebCallback;

public class Fragment4ShopMark extends BaseActivity implements MemoryHandler, WebCallback {
    private View rootView = null;
    private CircleWaiting waitingView = null;
    private MyWebView webView = null;

    @Override
    public void initContent() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment4_shop_mark,  null);
        webView = (MyWebView) rootView.findViewById(R.id.web);
        waitingView = (CircleWaiting) rootView.findViewById(R.id.waiting);
        setTopBackground(2131427330);
        setTitle(getResources().getString(R.string.shop_mark));
        setRightTextVisible(false);
        setTopTitleColor(R.color.caldroid_white);
        setTopTextColor(R.color.caldroid_white);
        // This page hides and disables the back arrow.
        setBackVisible(false);
        setBackClickable(false);
        webView.loadPage(AppConfig.SHOP_URL, this);
        waitingView.setVisibility(View.VISIBLE);
        waitingView.setAnimationState(this);
        setContent(rootView);
    }

    @Override
    public void stopWaiting() {
        waitingView.setStop(1);
    }

    @Override
    public void startWaiting() {
        waitingView.start();
    }

    @Override
    public void onLoadingChanged(boolean progress) {
        // Only a true value hides the spinner; false leaves its visibility unchanged.
        if (progress) {
            waitingView.setVisibility(View.GONE);
        }
    }
}
