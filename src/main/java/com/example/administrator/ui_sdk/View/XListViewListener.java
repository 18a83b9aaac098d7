package com.example.administrator.ui_sdk.View;

/**
 * Told by a PullToRefreshSwipeMenuListView when the user asks to refresh or to load more.
 */
public interface XListViewListener
{
    void onRefresh();

    void onLoadMore();
}
