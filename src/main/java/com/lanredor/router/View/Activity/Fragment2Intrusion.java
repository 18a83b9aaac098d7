/*
 * Shows an intrusion-detection switch (a status image plus text) above a list of four counter
 * rows, of which only the first is ever updated. onResume queries the switch (apiId 40). If the
 * switch is on, a record query (apiId 41) follows and its number replaces row 0. Tapping
 * statusImage asks the router for the opposite of enabled (apiId 42). On success the screen flips:
 * turning off resets row 0 to 0, and turning on runs the record query again.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixlalor.router.bean.RouterGetAttackInfoRsp;
import com.ixlalor.router.bean.RouterGetAttackSwRsp;
import com.ixlalor.router.bean.RouterSetAttackInfoRsp;

import java.util.ArrayList;

public class Fragment2Intrusion extends BaseActivity implements RequestCallback {

	private View rootView = null;
	private RelativeLayout contentLayout4 = null;
	private ListView listView5;
	private com.lanredor.router.common.adapter.ItemAdapter adapter = null;
	private ArrayList<Object> items = null;
	private ImageView statusImage;
	private TextView statusText;
	private View loadingView = null;
	/**
	 * Switch state as last reported or confirmed by the router. Click reads it to decide whether
	 * to send "off" or "on".
	 */
	private boolean enabled = false;

	/**
	 * The info value is shown as right-hand text. No sub-text is set.
	 */
	private Object createItem(Drawable drawable, String title, String info) {
		Item item = new Item();
		item.setListImage(drawable);
		item.setListText(title);
		item.setListRightText(info);
		item.setHeight((int) getResources().getDimension(2131099652));
		return item;
	}

	@Override
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.statusImage:
			loadingView.setVisibility(View.VISIBLE);
			if (enabled) {
				new RouterContraller().RouterSetAttackInfo(Router.getInstance().getMac(), "off", this);
			} else {
				new RouterContraller().RouterSetAttackInfo(Router.getInstance().getMac(), "on", this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int apiId, int error) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, error);
	}

	@Override
	public void onResponse(int apiId, Object response) {
		// Hidden for every response, so the follow-up record requests sent below run without the
		// overlay showing.
		loadingView.setVisibility(View.GONE);
		if (apiId == 40) {// 入侵检测开关查询
			RouterGetAttackSwRsp getAttackSw = (RouterGetAttackSwRsp) response;
			switch (getAttackSw.getResult()) {
			case 1:
				ToastUtil.show(context, 2131165402);
				break;
			case 2:
				ToastUtil.show(context, 2131165401);
				break;
			case 3:
				ToastUtil.show(context, 2131165299);
				break;
			case 0:
				// Only the exact string "on" counts as enabled. Any other status shows the off
				// image and text and skips the record query.
				if ("on".equals(getAttackSw.getStatus())) {
					enabled = true;
					statusImage.setImageDrawable(getResources().getDrawable(2130903084));
					statusText.setText(getResources().getString(2131165429));
					new RouterContraller().RouterGetAttackInfo(Router.getInstance().getMac(), this);
				} else {
					enabled = false;
					statusText.setText(getResources().getString(2131165431));
					statusImage.setImageDrawable(getResources().getDrawable(2130903083));
				}

				break;
			default:
				break;
			}
		}
		if (apiId == 41) {// 入侵记录查询
			RouterGetAttackInfoRsp attackInfo = (RouterGetAttackInfoRsp) response;
			switch (attackInfo.getResult()) {
			case 1:
				ToastUtil.show(context, 2131165402);
				break;
			case 2:
				ToastUtil.show(context, 2131165401);
				break;
			case 3:
				ToastUtil.show(context, 2131165299);
				break;
			case 0:
				// Row 0 is replaced in place, which relies on initContent having added the four
				// rows. The count is shown as text via String.valueOf.
				items.set(0, createItem(getResources().getDrawable(2130903097), getResources().getString(
						2131165433), String.valueOf(attackInfo.getNumber())));
				Logger.log(1, attackInfo.getNumber());
				adapter.updateData(items);
				break;
			default:
				break;
			}
		}
		if (apiId == 42) {
			RouterSetAttackInfoRsp attackInfo = (RouterSetAttackInfoRsp) response;
			switch (attackInfo.getResult()) {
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
				// The branch uses the state from before the set, and enabled is flipped only now
				// that the router has confirmed it.
				if (enabled) {
					enabled = false;
					statusText.setText(getResources().getString(2131165431));
					statusImage.setImageDrawable(getResources().getDrawable(2130903083));
					// Turning off queries nothing; row 0 is reset locally to "0".
					items.set(0, createItem(getResources().getDrawable(2130903097), getResources().getString(
							2131165433), String.valueOf(0)));
					adapter.updateData(items);
				} else {
					statusImage.setImageDrawable(getResources().getDrawable(2130903084));
					statusText.setText(getResources().getString(2131165429));
					enabled = true;
					new RouterContraller().RouterGetAttackInfo(Router.getInstance().getMac(), this);
				}
				// The same success toast is shown in both directions.
				ToastUtil.show(context, 2131165358);
				break;
			case 4:
				ToastUtil.show(context, 2131165299);
			default:
				break;
			}
		}
	}

	@Override
	public void initContent() {
		setTopBackground(2131427397);
		setTitle(this.getResources().getString(2131165435));
		setRightTextVisible(false);
		this.setTopTitleColor(2131427345);
		this.setTopTextColor(2131427345);
		rootView = LayoutInflater.from(context).inflate(2130968625, null);
		statusImage = (ImageView) rootView.findViewById(R.id.statusImage);
		statusText = (TextView) rootView.findViewById(R.id.statusText);
		listView5 = (ListView) rootView.findViewById(R.id.listView5);
		loadingView = rootView.findViewById(2131493215);
		contentLayout4 = (RelativeLayout) rootView.findViewById(R.id.contentLayout4);
		items = new ArrayList<Object>();
		// All four rows start at "0" until a record query answers.
		items.add(createItem(getResources().getDrawable(2130903097),
				getResources().getString(2131165433), "0"));
		items.add(createItem(getResources().getDrawable(2130903101), getResources()
				.getString(2131165432), "0"));
		items.add(createItem(getResources().getDrawable(2130903086), getResources().getString(
				2131165434), "0"));
		items.add(createItem(getResources().getDrawable(2130903114), getResources().getString(
				2131165430), "0"));
		adapter = new com.lanredor.router.common.adapter.ItemAdapter(context, items, "ListView");
		listView5.setAdapter(adapter);
		loadingView.setVisibility(View.GONE);
		// The header area gets a third of the screen height by integer division, for example 1920
		// gives 640 and 1000 gives 333.
		DisplayUtil.setViewHeight(contentLayout4, screenHeight / 3);
		statusImage.setOnClickListener(this);
		setContent(rootView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		// The switch is re-queried on every resume, so the status and row 0 refresh when the
		// screen returns.
		new RouterContraller().RouterGetAttackSw(Router.getInstance().getMac(), this);
	}

}
