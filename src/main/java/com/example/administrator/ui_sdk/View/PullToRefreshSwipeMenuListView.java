package com.example.administrator.ui_sdk.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.R;

/**
 * A list with a pull-down header (row 0) that asks its XListViewListener to refresh once pulled past
 * its height and released, and a "load more" footer that asks it to load more when tapped.
 */
public class PullToRefreshSwipeMenuListView extends ListView
{
    /** The pull is damped, so the header follows the finger at this fraction. */
    private static final float PULL_RATIO = 1 / 1.8f;

    private final TextView header;
    private final TextView footer;
    private final int refreshHeight;
    private XListViewListener listener = null;
    private boolean refreshing = false;
    private boolean loading = false;
    private String refreshTime = null;
    private float lastY = -1;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        refreshHeight = DisplayUtil.dip2px(context, 60);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(DisplayUtil.dip2px(context, 48));
        footer.setText(R.string.lib_load_more);
        footer.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!loading && listener != null)
                {
                    loading = true;
                    footer.setText(R.string.lib_loading);
                    listener.onLoadMore();
                }
            }
        });
        addFooterView(footer, null, false);
    }

    public void setXListViewListener(XListViewListener listener)
    {
        this.listener = listener;
    }

    /**
     * Pull-to-refresh is always on; this is here for its caller, which passes true.
     */
    public void setPullRefreshEnable(boolean enable)
    {
    }

    /**
     * Load-more is always on; this is here for its caller, which passes true.
     */
    public void setPullLoadEnable(boolean enable)
    {
    }

    public void stopRefresh()
    {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore()
    {
        loading = false;
        footer.setText(R.string.lib_load_more);
    }

    public void setRefreshTime(String time)
    {
        refreshTime = time;
        updateHeader();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = header.getLayoutParams().height;
                if (!refreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || dy > 0))
                {
                    setHeaderHeight(height + (int) (dy * PULL_RATIO));
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (!refreshing && header.getLayoutParams().height > 0)
                {
                    if (header.getLayoutParams().height >= refreshHeight && listener != null)
                    {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        listener.onRefresh();
                    }
                    else
                    {
                        setHeaderHeight(0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height)
    {
        header.getLayoutParams().height = Math.max(0, height);
        header.requestLayout();
        updateHeader();
    }

    private void updateHeader()
    {
        int hint = refreshing ? R.string.lib_refreshing
                : header.getLayoutParams().height >= refreshHeight ? R.string.lib_release_to_refresh
                        : R.string.lib_pull_to_refresh;
        String text = getContext().getString(hint);
        if (refreshTime != null)
        {
            text += "\n" + getContext().getString(R.string.lib_last_update, refreshTime);
        }
        header.setText(text);
    }
}
