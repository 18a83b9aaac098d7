/*
 * Binds a list of Item objects to rows inflated from one layout, reusing a recycled row when the
 * list passes one. Each bind sets every text, image and the check box again, so nothing from the
 * row's previous item stays on screen, and views left without content are hidden.
 * RefreshListAdapter shares the context, the items list and the two static setters.
 */
package com.lanredor.router.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.router.Moudle.Item;
import com.lanredor.router.R;

import java.util.ArrayList;

/**
 * Shows Items (their list fields) in a list. A row whose text is "-" is a blank separator.
 */
public class ItemAdapter extends BaseAdapter {

    protected final Context context;
    /**
     * The adapter holds the caller's list itself, so changes to that list appear after
     * notifyDataSetChanged; a null list shows as an empty list.
     */
    protected ArrayList<Object> items;

    /**
     * @param type the row kind; "ListView", the one kind there is
     */
    public ItemAdapter(Context context, ArrayList<Object> items, String type) {
        this.context = context;
        this.items = items;
    }

    /** Shows items in place of the current rows. */
    public void updateData(ArrayList<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_row, parent, false);
        }
        // Every element must be an Item; any other object throws ClassCastException here.
        Item item = (Item) items.get(position);
        // A text of "-" marks a separator row, which gets a grey background, no texts or images
        // and a hidden check box.
        boolean separator = "-".equals(item.getListText());
        view.setBackgroundColor(separator ? 0xFFEEEEEE : Color.TRANSPARENT);
        // A height of 0 or less leaves the row's current layout params in place.
        if (item.getHeight() > 0) {
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, item.getHeight()));
        }
        setImage(view, R.id.row_image, separator ? null : item.getListImage());
        setText(view, R.id.row_text, separator ? null : item.getListText());
        setText(view, R.id.row_sub_text, separator ? null : item.getListSubText());
        setText(view, R.id.row_right_text, separator ? null : item.getListRightText());
        setText(view, R.id.row_right_text1, separator ? null : item.getListRightText1());
        ImageView right = setImage(view, R.id.row_right_image, separator ? null : item.getListright());
        // The returned view is never null, because setImage returns the view it found even when it
        // hides it; a size above 0 makes it a square of that many pixels.
        if (item.getRightImageSize() > 0) {
            right.setLayoutParams(new LinearLayout.LayoutParams(item.getRightImageSize(), item.getRightImageSize()));
        }
        CheckBox check = (CheckBox) view.findViewById(R.id.row_check);
        check.setVisibility(item.isVisiable() && !separator ? View.VISIBLE : View.GONE);
        // The checked state is set even when the box is hidden.
        check.setChecked(item.isCheck());
        return view;
    }

    /** Shows text in the row's view id, or hides that view when there is none. */
    static void setText(View row, int id, String text) {
        TextView view = (TextView) row.findViewById(id);
        view.setText(text);
        // null and "" both hide the view, so a row shows only the texts its item has.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Works like setText but for images, and returns the view so the caller can resize it.
     */
    static ImageView setImage(View row, int id, Drawable image) {
        ImageView view = (ImageView) row.findViewById(id);
        view.setImageDrawable(image);
        view.setVisibility(image == null ? View.GONE : View.VISIBLE);
        return view;
    }
}
