/*
 * Shows one switch row for a router setting and keeps it in step with the router. onResume shows
 * the loading overlay and sends a query, and onResponse handles both the query result (apiId 72)
 * and the set result (apiId 73). In both cases it stores the state in enabled and rebuilds the row
 * through refreshList. A tap on the row asks the router for the opposite of enabled, but only
 * after a query has answered, and enabled changes only once the router confirms the set.
 */
package com.lanredor.router.View.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Item;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGetSquatters;
import com.ixlalor.router.bean.RouterSetSquatters;

import java.util.ArrayList;

public class Fragment2FindSquattersActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallback {

	private ListView listView3;
	private View contentView = null;
	private com.lanredor.router.common.adapter.ItemAdapter adapter = null;
	private ArrayList<Object> items = null;
	private RelativeLayout rootLayout;
	/**
	 * Last state reported or confirmed by the router. It drives the row's checked flag and decides
	 * which value the next tap sends.
	 */
	private boolean enabled = false;
	private View loadingView = null;
	/**
	 * Set by any query response except result 6. While it is false, onItemClick ignores taps, so
	 * no set is sent before the current state is known.
	 */
	private boolean loaded = false;

	/**
	 * Watch the argument order: enabled goes to setCheck and isCheck to setVisiable, and name
	 * becomes the main text while text becomes the sub-text.
	 */
	private Item createItem(int iconId, String name, String text, boolean enabled, boolean isCheck) {
		Item item = new Item();
		item.setListImage(getResources().getDrawable(iconId));
		item.setListSubText(text);
		item.setListText(name);
		item.setVisiable(isCheck);
		item.setCheck(enabled);
		item.setHeight((int) getResources().getDimension(2131099652));
		return item;
	}

	/**
	 * Rebuilds the single row from enabled. The first call, from initContent, creates and attaches
	 * the adapter; later calls pass the same list to updateData.
	 */
	private void refreshList() {
		items.clear();
		items.add(createItem(2130903120, getResources().getString(2131165251), getResources()
				.getString(2131165250), enabled, true));
		if (adapter == null) {
			adapter = new com.lanredor.router.common.adapter.ItemAdapter(context, items, "ListView");
			listView3.setAdapter(adapter);
		} else {
			adapter.updateData(items);
		}
	}

	@Override
	public void Click(View v) {
		// No view id is handled. The click registered on loadingView lands here and is ignored.
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public void onError(int apiId, int error) {
		// Whichever request failed, enabled and loaded keep their previous values.
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, error);
	}

	@Override
	public void onResponse(int apiId, Object response) {
		// The overlay is hidden before apiId is checked, so it also goes away for responses this
		// screen does not handle.
		loadingView.setVisibility(View.GONE);
		if (apiId == 72) {// 查询蹭网信息
			loaded = true;
			RouterGetSquatters getSquatters = (RouterGetSquatters) response;
			Logger.log(0, getSquatters.getResult());
			switch (getSquatters.getResult()) {
			case 4:
				ToastUtil.show(context, 2131165299);
				break;
			case 1:
				ToastUtil.show(context, 2131165402);
				break;
			case 6:
				// Result 6 clears the flag that was just set above, so taps stay ignored until a
				// later query succeeds.
				loaded = false;
				ToastUtil.show(context, 2131165337);
				break;
			case 3:
				ToastUtil.show(context, 2131165401);
				break;
			case 0:
				items.clear();
				// Only the exact string "1" counts as on; any other value, such as "0" or "",
				// leaves the switch off.
				if (getSquatters.getEnable().equals("1")) {
					enabled = true;
				} else {
					enabled = false;
				}
				refreshList();
				break;
			default:
				break;
			}
		}
		if (apiId == 73) {// 设置蹭网信息
			RouterSetSquatters setSquatters = (RouterSetSquatters) response;
			switch (setSquatters.getResult()) {
			case 4:
				ToastUtil.show(context, 2131165299);
				break;
			case 1:
				ToastUtil.show(context, 2131165355);
				break;
			case 2:
				ToastUtil.show(context, 2131165402);
				break;
			case 3:
				ToastUtil.show(context, 2131165401);
				break;
			case 0:
				// The set succeeded, so enabled is flipped to match what onItemClick sent. For
				// example, enabled false leads to "1" being sent, and enabled is now true.
				if (enabled) {
					enabled = false;
				} else {
					enabled = true;
				}
				refreshList();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void initContent() {
		contentView = LayoutInflater.from(context).inflate(2130968617, null);
		rootLayout = (RelativeLayout) contentView.findViewById(R.id.rootLayout_4);
		listView3 = (ListView) contentView.findViewById(R.id.listView3);
		loadingView = contentView.findViewById(2131493005);
		setTopBackground(2131427330);
		setTitle(this.getResources().getString(2131165213));
		setRightTextVisible(false);
		this.setTopTitleColor(2131427345);
		this.setTopTextColor(2131427345);
		items = new ArrayList<Object>();
		// Must run after listView3 and items are assigned, because refreshList attaches the
		// adapter to listView3 on its first call.
		refreshList();
		listView3.setOnItemClickListener(this);
		loadingView.setOnClickListener(this);
		loadingView.setVisibility(View.GONE);
		DisplayUtil.adjustLayout(rootLayout, screenWidth, screenHeight);
		setContent(contentView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each tap sends the opposite of enabled: "0" when on, "1" when off.
		if (loaded) {
			loadingView.setVisibility(View.VISIBLE);
			if (enabled) {
				new RouterContraller().RoutereSetSquatters(Router.getInstance().getMac(), "0", this);
			} else {
				new RouterContraller().RoutereSetSquatters(Router.getInstance().getMac(), "1", this);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The state is re-queried on every resume, so coming back to the screen refreshes the
		// switch.
		loadingView.setVisibility(View.VISIBLE);
		new RouterContraller().RouterGetSquatters(Router.getInstance().getMac(), this);
	}

}
