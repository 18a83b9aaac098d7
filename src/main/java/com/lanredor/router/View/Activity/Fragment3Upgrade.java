/*
 * Checks the router's firmware version and runs a firmware upgrade with a timed progress bar. The
 * int extra "data" picks the mode at creation: 6 fetches the current and latest versions for
 * display, and 70 starts the upgrade at once. The upgrade button also starts it. A successful
 * upgrade reply starts a background thread that signals a Handler on the creating thread once a
 * second to advance the bar. Until the bar is full, checkVersion is false, the top bar is hidden
 * and the back key does nothing. Both helper classes hold the screen weakly, so they stop once it
 * is gone.
 */
package com.lanredor.router.View.Activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.View.SpringProgressView;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGetFirmVerRsp;
import com.ixlalor.router.bean.RouterUpgradeRsp;
import android.os.Message;
import java.lang.ref.WeakReference;

public class Fragment3Upgrade extends BaseActivity implements RequestCallback {
	/** 控件和页面内容面板 */
	private View contentView = null;
	private RelativeLayout container;
	private TextView upgradeButton;
	private TextView currentVersionText;
	private TextView lastVersionText;
	private View loadingView = null;
	/** 弹出框内的进度条控件 */
	RelativeLayout progressContainer = null;
	/** 进度条的数值标志位 */
	int progressCount = 150;
	/**
	 * Shows progressCount against ProgressHandler.MAX_COUNT.
	 */
	SpringProgressView progressView = null;
	/** 升级类型 */
	private int upgradeType = 0;
	/** 版本检查标志 */
	boolean checkVersion = true;
	/** 进度条处理 */
	Handler progressHandler = new ProgressHandler(this);
	
	private void startProgress() {
		// Each upgrade restarts from 150, which fixes the thread's step count at (1350 − 150) / 10
		// = 120.
		progressCount = 150;
		// Cleared before the thread starts, so the back key stays blocked for the whole run.
		checkVersion = false;
		setTopImageVisible(false);
		setTopTextVisible(false);
		progressContainer.setVisibility(View.VISIBLE);
		progressView.setMaxCount(ProgressHandler.MAX_COUNT);
		progressView.setCurrentCount(progressCount);
		// A new thread is started each time; it only sends messages, and the bar itself moves on
		// the Handler's thread.
		new Thread(new ProgressRunnable(this)).start();
	}
	
	

	@Override
	public void Click(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.upgrade:
			loadingView.setVisibility(View.VISIBLE);
			// The reply arrives in onResponse as type 6.
			new RouterContraller().RouterUpgrade(Router.getInstance().getMac(), this);
			break;
		}
	}

	@Override
	public void onError(int reqType, int errorID) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, errorID);
	}

	@Override
	public void onResponse(int reqType, Object response) {
		// The overlay is cleared for every reply type.
		loadingView.setVisibility(View.GONE);
		if(reqType == 36){
			RouterGetFirmVerRsp rsp = (RouterGetFirmVerRsp)response;
			// Result 0 shows both version strings; 1, 2 and 3 show messages; other values change
			// nothing.
			switch (rsp.getResult()) {
			case 0:
				Logger.log(1, rsp.getCurver()+"--"+rsp.getLastver());
				currentVersionText.setText(rsp.getCurver());
				lastVersionText.setText(rsp.getLastver());
				break;
			case 1:
				ToastUtil.show(context, 2131165402);
				break;
			case 2:
				ToastUtil.show(context, 2131165401);
				break;
			case 3:
				ToastUtil.show(context, 2131165299);
				break;
			}
		}
		if(reqType == 6){
			RouterUpgradeRsp rsp = (RouterUpgradeRsp)response;
			switch (rsp.getResult()) {
			// Only result 0 starts the progress bar; 1 to 4 show a message and leave the screen
			// usable.
			case 0:
				ToastUtil.show(context, 2131165404);
				startProgress();
				break;
			case 1:
				ToastUtil.show(context, 2131165403);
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
			}
		}
	}

	@Override
	public void initContent() {
		/** 获取传递的请求类型（版本检查或固件升级） */
		upgradeType = getIntent().getExtras().getInt("data");
		contentView = LayoutInflater.from(context).inflate(2130968677, null);
		setTopBackground(2131427330);
		setTitle(getResources().getString(2131165487));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		container = (RelativeLayout)contentView.findViewById(2131493292);
		currentVersionText = (TextView)contentView.findViewById(R.id.current_version);
		lastVersionText = (TextView)contentView.findViewById(R.id.last_version);
		upgradeButton = (TextView)contentView.findViewById(R.id.upgrade);
		loadingView = contentView.findViewById(2131493297);
		progressView = (SpringProgressView)contentView.findViewById(R.id.springProgressView);
		progressContainer = (RelativeLayout)contentView.findViewById(R.id.ll_main_progressBar);
		loadingView.setVisibility(View.GONE);
		progressContainer.setVisibility(View.GONE);
		upgradeButton.setOnClickListener(this);
		// A click listener on the overlay makes it take taps, keeping the controls under it out of
		// reach while the bar runs.
		progressContainer.setOnClickListener(this);
		loadingView.setOnClickListener(this);
		setContent(contentView);
		/** 版本检查 */
		if(upgradeType == 6 && checkVersion == true){
			loadingView.setVisibility(View.VISIBLE);
			new RouterContraller().GetFirmVer(Router.getInstance().getMac(), this);
		}
		/** 执行固件升级 */
		if(upgradeType == 70)
			{
			loadingView.setVisibility(View.VISIBLE);
			new RouterContraller().RouterUpgrade(Router.getInstance().getMac(), this);
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// While the bar runs, the back key is consumed. Otherwise the screen is removed from
			// ActivityManager and the key falls through to the default handling.
			if(checkVersion==false){
				return true;
			}else{
				ActivityManager.getInstance().removeActivity(this);
			}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Signals progressHandler once a step, on its own thread, until the bar is full; the number of
	 * steps is fixed from progressCount when the upgrade starts.
	 */
	static class ProgressRunnable implements Runnable {
		private final WeakReference<Fragment3Upgrade> screen;
		private final int steps;

		ProgressRunnable(Fragment3Upgrade screen) {
			this.screen = new WeakReference<Fragment3Upgrade>(screen);
			// Integer division: with progressCount at 150, (1350 − 150) / 10 = 120 steps of one
			// second each, just enough for 120 additions of 10 to reach 1350.
			steps = (ProgressHandler.MAX_COUNT - screen.progressCount) / ProgressHandler.STEP;
		}

		@Override
		public void run() {
			for (int i = 0; i < steps; i++) {
				try {
					Thread.sleep(ProgressHandler.STEP_TIME);
				} catch (InterruptedException e) {
					// Interrupting the thread ends the run early, and the bar then stays where it
					// is.
					return;
				}
				// The thread stops once the screen has been collected, rather than keeping it
				// alive.
				Fragment3Upgrade upgrade = screen.get();
				if (upgrade == null) {
					return;
				}
				// Only an empty signal is sent; the count and the views change in handleMessage.
				upgrade.progressHandler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * Moves the bar one step per signal (1200 counts in two minutes). When it is full the upgrade is
	 * over: the overlay goes, the top bar comes back and checkVersion lets the back key leave again.
	 */
	static class ProgressHandler extends Handler {
		static final int MAX_COUNT = 1350;
		static final int STEP = 10;
		/**
		 * Milliseconds the runnable sleeps before each signal.
		 */
		static final long STEP_TIME = 1000;
		private final WeakReference<Fragment3Upgrade> screen;

		ProgressHandler(Fragment3Upgrade screen) {
			this.screen = new WeakReference<Fragment3Upgrade>(screen);
		}

		@Override
		public void handleMessage(Message msg) {
			Fragment3Upgrade upgrade = screen.get();
			if (upgrade == null) {
				return;
			}
			// Runs on the looper of the thread that created the screen, and with it this Handler,
			// so the views can be changed here.
			upgrade.progressCount += STEP;
			upgrade.progressView.setCurrentCount(upgrade.progressCount);
			// Using >= also ends the run if the count ever passes the maximum.
			if (upgrade.progressCount >= MAX_COUNT) {
				upgrade.progressContainer.setVisibility(View.GONE);
				upgrade.setTopImageVisible(true);
				upgrade.setTopTextVisible(true);
				upgrade.checkVersion = true;
			}
		}
	}
}
