/*
 * Reuses ItemAdapter's list handling but binds each row from another layout, using the Item's home
 * fields instead of its list fields. Each row's operate view reports its position to the callback
 * given to setCallback, with 0 as the second argument. When no callback is set, a tap does
 * nothing.
 */
package com.lanredor.router.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.example.administrator.ui_sdk.ActivityCallback;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;

import java.util.ArrayList;

/**
 * Shows Items (their home fields) with a remove button each; a tap on it reaches the callback's
 * onItemOperate(position, 0).
 */
public class RefreshListAdapter extends ItemAdapter {

    private ActivityCallback callback = null;

    public RefreshListAdapter(Context context, ArrayList<Object> items) {
        // The "ListView" kind is passed on, but the super constructor keeps only the context and
        // the items.
        super(context, items, "ListView");
    }

    public void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_refresh_row, parent, false);
        }
        Item item = (Item) items.get(position);
        if (item.getHeight() > 0) {
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, item.getHeight()));
        }
        setImage(view, R.id.row_image, item.getHomeImage());
        setText(view, R.id.row_text, item.getHomeText());
        setText(view, R.id.row_sub_text, item.getHomeSubText());
        setText(view, R.id.row_right_text, item.getHomeRight());
        setText(view, R.id.row_right_text1, item.getHomeRight1());
        // A new listener is set on every bind and replaces the one a recycled row carried, so a
        // tap reports the position the row shows now, not the one it was created for.
        view.findViewById(R.id.row_operate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onItemOperate(position, 0);
                }
            }
        });
        return view;
    }
}
