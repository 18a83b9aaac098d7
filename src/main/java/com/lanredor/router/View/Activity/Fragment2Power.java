/*
 * Shows and changes the router's power mode through a seek bar with three stops. onResume asks for
 * the current mode (type 30). A released drag snaps the bar to 0, 50 or 100 and sends a set
 * request (type 31) only when the mode differs from currentMode. routerMode keeps the last mode
 * the router reported or accepted, so a refused or failed set moves both currentMode and the bar
 * back to it. setPowerMode maps modes 0, 1 and 2 to the bar position, image and animation speed.
 */
package com.lanredor.router.View.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGetPamodeRsp;
import com.ixlalor.router.bean.RouterSetPamodeRsp;

public class Fragment2Power extends BaseActivity implements SeekBar.OnSeekBarChangeListener,RequestCallback{
	private View rootView=null;
	private RelativeLayout topLayout=null;
	private RelativeLayout buttonLayout=null;
	private View loadingView=null;
	private ImageView modeImage=null;
	private ImageView animatedImage=null;
	private SeekBar seekBar=null;
	/**
	 * Updated before the set request goes out, so releasing the bar again at the same stop sends
	 * nothing.
	 */
	private int currentMode=0;
	// the mode the router last reported or accepted; a refused change goes back to it
	private int routerMode=0;
	private int progress=0;
	@Override
	public void Click(View v) {
		switch(v.getId())
		{
			case R.id.btn_change_power_mode:
				// This button closes the screen through ActivityManager rather than sending
				// anything to the router.
				ActivityManager.getInstance().finishActivity(Fragment2Power.this);
				break;
		}
	}
	private void setPowerMode(int mode)
	{
		// Higher modes spin faster: mode 0 uses 3000 ms, mode 1 uses 2000 ms and mode 2 uses 1000
		// ms. A mode outside 0 to 2 leaves the bar and image as they are and starts the animation
		// with its loaded duration.
		Animation animation=AnimationUtils.loadAnimation(context, 2131034131);
		switch(mode)
		{
			case 0:
				seekBar.setProgress(0);
				animation.setDuration(3000);
				modeImage.setImageDrawable(getResources().getDrawable(2130903060));
				break;
			case 1:
				seekBar.setProgress(50);
				animation.setDuration(2000);
				modeImage.setImageDrawable(getResources().getDrawable(2130903059));
				break;
			case 2:
				seekBar.setProgress(100);
				animation.setDuration(1000);
				modeImage.setImageDrawable(getResources().getDrawable(2130903061));
				break;
		}
		animatedImage.startAnimation(animation);
	}
	@Override
	public void onError(int type, int errorcode) {
		loadingView.setVisibility(View.GONE);
		// Only a failed set rolls back; a failed get leaves the shown mode alone.
		if (type == 31) {
			currentMode=routerMode;
			setPowerMode(routerMode);
		}
		ErrorHandler.showError(context, errorcode);
	}

	@Override
	public void onResponse(int type, Object object) {
		loadingView.setVisibility(View.GONE);
		// get power mode
		if(type == 30)
		{
			RouterGetPamodeRsp pamode=(RouterGetPamodeRsp)object;
			switch(pamode.getResult())
			{
				case 0:
					currentMode=pamode.getPamode();
					routerMode=currentMode;
					setPowerMode(pamode.getPamode());
					break;
				case 1:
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
		// set power mode
		if(type == 31)
		{
			RouterSetPamodeRsp pamode=(RouterSetPamodeRsp)object;
			switch(pamode.getResult())
			{
				case 0:
					// Success confirms the requested mode as the router's mode.
					routerMode=currentMode;
					setPowerMode(currentMode);
					ToastUtil.show(context, 2131165358);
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
				case 4:
					ToastUtil.show(context, 2131165299);
					break;
			}
			// Any nonzero result rolls back, including codes that have no message above.
			if (pamode.getResult()!=0) {
				currentMode=routerMode;
				setPowerMode(routerMode);
			}
		}
	}

	@Override
	public void initContent() {
		rootView=LayoutInflater.from(context).inflate(2130968657, null);
		setTopLayout(0);
		topLayout=(RelativeLayout)rootView.findViewById(R.id.layout_power_mode);
		seekBar=(SeekBar)rootView.findViewById(R.id.sb_power_mode);
		loadingView=rootView.findViewById(R.id.power_loading);
		modeImage=(ImageView)rootView.findViewById(R.id.img_power_mode);
		animatedImage=(ImageView)rootView.findViewById(R.id.img_animaton_bg);
		buttonLayout=(RelativeLayout)rootView.findViewById(R.id.btn_change_power_mode);
		loadingView.setVisibility(View.GONE);
		DisplayUtil.setViewHeight(topLayout, screenHeight/2+(int)getResources().getDimension(2131099708));
		buttonLayout.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		// Clicks on the loading view reach Click, whose switch has no case for it.
		loadingView.setOnClickListener(this);
		setContent(rootView);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
			// Keeps the latest position for onStopTrackingTouch, including positions set by
			// setProgress.
			this.progress=progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	// snap to the nearest of the three modes and send it if it changed
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// setProgress calls onProgressChanged at once, so this.progress already holds the snapped
		// value when the later checks run, and they do not match it. For example, 30 snaps to 50
		// (mode 1), 25 snaps to 0 (mode 0) and 76 snaps to 100 (mode 2).
		if(this.progress>=0 && this.progress<=25)
		{
			seekBar.setProgress(0);
			if(currentMode!=0)
			{
				loadingView.setVisibility(View.VISIBLE);
				currentMode=0;
				new RouterContraller().RouterSetPamode(Router.getInstance().getMac(), 0, Fragment2Power.this);
			}
			
		}
		if(this.progress>25 && this.progress<=75)
		{
			seekBar.setProgress(50);
			if(currentMode!=1)
			{
				loadingView.setVisibility(View.VISIBLE);
				currentMode=1;
				new RouterContraller().RouterSetPamode(Router.getInstance().getMac(), 1, Fragment2Power.this);
			}
		}
		if(this.progress>75)
		{
			seekBar.setProgress(100);
			if(currentMode!=2)
			{
				loadingView.setVisibility(View.VISIBLE);
				currentMode=2;
				new RouterContraller().RouterSetPamode(Router.getInstance().getMac(), 2, Fragment2Power.this);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The mode is read again on every resume, so the bar matches the router after returning to
		// this screen.
		loadingView.setVisibility(View.VISIBLE);
		new RouterContraller().RouterGetPamode(Router.getInstance().getMac(),Fragment2Power.this);
	}
}
