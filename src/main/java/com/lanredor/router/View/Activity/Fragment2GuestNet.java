/*
 * Edits the router's visitor network settings. A switch row shows or hides an SSID and password
 * form, and a submit button sends the choice. onResume queries the current settings (apiId 28),
 * and onResponse sets the switch and fills the fields from the result. Tapping the row changes
 * only the local enabled flag and the form's visibility; nothing reaches the router until Click
 * handles submitButton and sends apiId 29. Both requests show loadingView, which every response or
 * error hides again.
 */
package com.lanredor.router.View.Activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.ixlalor.router.bean.RouterGetVisitorInfoRsp;
import com.ixlalor.router.bean.RouterSetVisitorInfoRsp;

import java.util.ArrayList;

public class Fragment2GuestNet extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallback {

	private View rootView = null;
	private ListView listView4 = null;
	private com.lanredor.router.common.adapter.ItemAdapter adapter = null;
	private ArrayList<Object> items = null;
	private LinearLayout detailLayout = null;
	private RelativeLayout contentLayout3 = null;
	private EditText ssidEdit, passwordEdit;
	private TextView submitButton;
	private View loadingView = null;
	/**
	 * Local switch state, set from a query response or flipped by a row tap. It decides whether
	 * submit sends 1 with checked fields or 0.
	 */
	private boolean enabled = false;

	/**
	 * The check control is always made visible; check gives its state.
	 */
	private Object createItem(Drawable drawable, String title, String subTitle, boolean check) {
		Item item = new Item();
		item.setListImage(drawable);
		item.setListText(title);
		item.setListSubText(subTitle);
		item.setVisiable(true);
		item.setHeight((int) getResources().getDimension(2131099652));
		item.setCheck(check);
		return item;
	}

	@Override
	public void Click(View v) {
		switch (v.getId()) {
		case R.id.submitButton:
			// The checks run in order and stop at the first failure with its own toast: empty
			// SSID, then SSID too long, then password too short.
			if (enabled) {
				Logger.log(1, ssidEdit.getText().toString().getBytes().length + "**********");
				// A byte count of zero means the SSID field is empty.
				if (ssidEdit.getText().toString().getBytes().length <= 0) {
					ToastUtil.show(context, 2131165306);
					break;
				}
				// The limit is on bytes in the default charset, not on characters. With UTF-8, a
				// name of 11 three-byte characters is 33 bytes and is rejected, even though it has
				// only 11 characters.
				if (ssidEdit.getText().toString().getBytes().length > 32) {
					ToastUtil.show(context, 2131165290);
					break;
				}
				// The password limit counts characters, so "abcdefgh" (8) passes and "abcdefg" (7)
				// fails.
				if (passwordEdit.getText().toString().length() < 8) {
					ToastUtil.show(context, 2131165321);
					break;
				}
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().RouterSetVisitorInfo(Router.getInstance().getMac(), 1, ssidEdit.getText()
						.toString(), passwordEdit.getText().toString(), this);
			} else {
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().RouterSetVisitorInfo(Router.getInstance().getMac(), 0, ssidEdit.getText()
						.toString(), passwordEdit.getText().toString(), this);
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
		loadingView.setVisibility(View.GONE);
		if (apiId == 28) {// 链接信息查询
			RouterGetVisitorInfoRsp rsp = (RouterGetVisitorInfoRsp) response;
			switch (rsp.getResult()) {
			case 1:
				ToastUtil.show(context, 2131165402);
				break;
			case 0:// 成功
				items.clear();
				// A value other than "0" or "1" changes neither enabled nor the form. The row is
				// then rebuilt with the previous state.
				if ("0".equals(rsp.getGssidenable())) {
					enabled = false;
					detailLayout.setVisibility(View.GONE);
				}
				if ("1".equals(rsp.getGssidenable())) {
					enabled = true;
					detailLayout.setVisibility(View.VISIBLE);
					ssidEdit.setText(rsp.getGssid());
					passwordEdit.setText(rsp.getGpsw());
				}
				// The list was cleared above, so the single row is added back with the state just
				// read before updateData redraws it.
				items.add(createItem(getResources().getDrawable(2130903073), getResources().getString(
						2131165412), getResources().getString(2131165414), enabled));
				Logger.log(1, rsp.getGssidenable());
				adapter.updateData(items);
				break;
			case 3:
				ToastUtil.show(context, 2131165401);
				break;
			case 4:
				ToastUtil.show(context, 2131165299);
				break;
			default:
				break;
			}
		}
		if (apiId == 29) {// 链接信息修改
			RouterSetVisitorInfoRsp setVisitor = (RouterSetVisitorInfoRsp) response;
			switch (setVisitor.getResult()) {
			case 1:
				ToastUtil.show(context, 2131165355);
				break;
			case 2:
				ToastUtil.show(context, 2131165402);
				break;
			case 3:
				ToastUtil.show(context, 2131165401);
				break;
			case 4:
				ToastUtil.show(context, 2131165299);
				break;
			// On success only a toast is shown; there is no re-query, so the screen keeps what was
			// submitted.
			case 0:
				ToastUtil.show(context, 2131165358);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(2130968624, null);
		items = new ArrayList<Object>();
		ssidEdit = (EditText) rootView.findViewById(R.id.ssidEdit);
		passwordEdit = (EditText) rootView.findViewById(R.id.passwordEdit);
		submitButton = (TextView) rootView.findViewById(R.id.submitButton);
		listView4 = (ListView) rootView.findViewById(R.id.listView4);
		detailLayout = (LinearLayout) rootView.findViewById(R.id.detailLayout);
		contentLayout3 = (RelativeLayout) rootView.findViewById(R.id.contentLayout3);
		loadingView = rootView.findViewById(2131493043);
		setTopBackground(2131427330);
		setTitle(this.getResources().getString(2131165412));
		setRightTextVisible(false);
		this.setTopTitleColor(2131427345);
		this.setTopTextColor(2131427345);
		// Placeholder row showing off until the query in onResume answers.
		items.add(createItem(getResources().getDrawable(2130903073), getResources()
				.getString(2131165412), getResources().getString(2131165414), enabled));
		adapter = new com.lanredor.router.common.adapter.ItemAdapter(context, items, "ListView");
		listView4.setAdapter(adapter);
		loadingView.setVisibility(View.GONE);
		DisplayUtil.adjustLayout(contentLayout3, screenWidth, screenHeight);
		submitButton.setOnClickListener(this);
		listView4.setOnItemClickListener(this);
		// Registering a listener makes the overlay clickable, so taps on it are consumed by Click
		// instead of reaching the views underneath.
		loadingView.setOnClickListener(this);
		setContent(rootView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This changes only the local state and the form's visibility. The change must be
		// submitted, or the next query response overwrites it.
		items.clear();
		if (enabled) {
			enabled = false;
			items.add(createItem(getResources().getDrawable(2130903073), getResources().getString(
					2131165412), getResources().getString(2131165414), false));
			detailLayout.setVisibility(View.GONE);
		} else {
			enabled = true;
			items.add(createItem(getResources().getDrawable(2130903073), getResources().getString(
					2131165412), getResources().getString(2131165414), true));
			detailLayout.setVisibility(View.VISIBLE);
		}
		adapter.updateData(items);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadingView.setVisibility(View.VISIBLE);
		// Runs on every resume, so a switch change that was made but not submitted is replaced by
		// the router's current value.
		new RouterContraller().RouterGetVisitorInfo(Router.getInstance().getMac(), this);
	}
}
