/*
 * Builds a menu of four entries with a thin spacer row between each pair, and opens ListActivity
 * with a different number for whichever entry is tapped. initContent styles the title bar, fills
 * items through createItem and hands the list to ItemAdapter. onItemClick then maps the tapped row
 * position back to an entry, so the order of the items.add calls and the positions in its switch
 * must stay in step.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanredor.router.R;
import com.lanredor.router.Moudle.Item;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;

import java.util.ArrayList;

public class Fragment2DeviceList extends BaseActivity implements AdapterView.OnItemClickListener {

	private View rootView = null;
	private ListView listView2 = null;
	private com.lanredor.router.common.adapter.ItemAdapter adapter = null;
	private ArrayList<Object> items = null;
	private RelativeLayout contentLayout2 = null;

	private Object createItem(Drawable image, String name, String text) {
		Item item = new Item();
		item.setListImage(image);
		item.setListText(text);
		item.setListSubText(name);
		// Every row first gets the standard height from a dimension resource, truncated to int.
		// The separator check below must come after this line so that it can replace the height.
		item.setHeight((int) getResources().getDimension(2131099669));
		// "-" marks a thin separator row
		if (text.equals("-")) {
			item.setHeight(DisplayUtil.dip2px(context, 20));
		}
		return item;
	}

	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(2130968614, null);
		setTopBackground(2131427330);
		setTitle(this.getResources().getString(2131165380));
		setRightTextVisible(false);
		this.setTopTitleColor(2131427345);
		this.setTopTextColor(2131427345);
		listView2 = (ListView) rootView.findViewById(R.id.listView2);
		contentLayout2 = (RelativeLayout) rootView.findViewById(R.id.contentLayout2);
		items = new ArrayList<Object>();
		items.add(createItem(getResources().getDrawable(2130903100), "Terminial List", getResources()
				.getString(2131165381)));
		// Spacer rows have no image and sit at positions 1, 3 and 5, between the four real entries
		// at 0, 2, 4 and 6.
		items.add(createItem(null, "", "-"));
		items.add(createItem(getResources().getDrawable(2130903079), "Black List", getResources()
				.getString(2131165220)));
		items.add(createItem(null, "", "-"));
		items.add(createItem(getResources().getDrawable(2130903099), "Bind List",
				getResources().getString(2131165217)));
		items.add(createItem(null, "", "-"));
		items.add(createItem(getResources().getDrawable(2130903113), "Watched List", getResources()
				.getString(2131165226)));
		adapter = new com.lanredor.router.common.adapter.ItemAdapter(context, items, "ListView");
		listView2.setAdapter(adapter);
		listView2.setOnItemClickListener(this);
		DisplayUtil.setViewSize(contentLayout2, screenWidth, screenHeight);
		setContent(rootView);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Only even positions have a case, so a tap on a spacer row matches nothing and does
		// nothing. Each entry opens the same ListActivity and differs only in the number passed
		// along.
		switch (position) {
		case 0: // 终端列表
			CommonIntent.IntentActivity(context, ListActivity.class, 20);
			break;
		case 2: // 黑名单
			CommonIntent.IntentActivity(context, ListActivity.class, 26);
			break;
		case 4: // 绑定列表
			CommonIntent.IntentActivity(context, ListActivity.class, 27);
			break;
		case 6: // 查看列表
			CommonIntent.IntentActivity(context, ListActivity.class, 56);
			break;
		}
	}
}
