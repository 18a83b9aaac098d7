/*
 * Runs a router channel-optimisation screen. A tap on the status button asks the router to turn
 * optimisation on (response type 39) or, once it is on, to refine the channel (type 38). After a
 * successful start, a Timer ticks every 16 s on a background thread. PollTask forwards each tick
 * to ChannelHandler on the main thread, which starts a 15 s spin of the image, and ResultCallback
 * asks for the result (type 37) when that spin ends. The flags ready and channelOn, shared by
 * these callbacks, decide which request goes out, and all three helpers reach the screen only
 * through weak references.
 */
package com.lanredor.router.View.Activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterGetChannelRsp;
import com.ixlalor.router.bean.RouterRefineChannelRsp;
import com.ixlalor.router.bean.RouterSetChannelOnRsp;

import java.util.Timer;
import java.util.TimerTask;
import android.os.Message;
import java.lang.ref.WeakReference;

public class Fragment2NetworkOptimization  extends BaseActivity implements RequestCallback{
	private View rootView=null;
	private ImageView rotateImage=null;
	
	private RelativeLayout containerLayout=null;
	private RelativeLayout bottomLayout=null;
	/**
	 * Set to this in initContent; ResultCallback passes it to RouterGetChannel so the type 37
	 * response comes back to this screen's onResponse.
	 */
	RequestCallback callback=null;
	private TextView statusText;
	/**
	 * True only after a get-channel result of 0. Click then refines instead of turning on, and
	 * ResultCallback stops querying. Every refine response resets it to false, whatever its
	 * result.
	 */
	private boolean channelOn=false;
	private View loadingView=null;
	private Timer pollTimer=null;
	/**
	 * Set to true only by a set-on result of 0; until then a finished spin sends no query.
	 */
	boolean ready=false;
	private RotateAnimation rotateAnimation=null;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so the
	 * messages PollTask sends from the timer thread run startSpin there.
	 */
	Handler handler=new ChannelHandler(this);
	private ImageView dotImage=null;
	final void startSpin()
	{
		// Turns 21 × 360 = 7560 degrees about the image centre over 15000 ms, which is 21 turns at
		// about 1.4 per second, ending a second before the next 16 s tick.
		rotateAnimation = new RotateAnimation(0f,21 * 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// 设置旋转动画的时间
		rotateAnimation.setDuration(15000);

		// Each spin gets its own listener; its onAnimationEnd is what triggers the result query.
		rotateAnimation.setAnimationListener(new ResultCallback(this));

		rotateImage.startAnimation(rotateAnimation);
	}
	private void addRandomDot()
	{
		int total_width=containerLayout.getWidth();
		int total_height=containerLayout.getHeight();
		// Takes the last decimal digit of the clock, 0 to 9. Digits 0, 1, 7, 8 and 9 become 2, so
		// ratio stays in 2..6 and never divides by zero. For example, a digit of 5 puts the dot at
		// width/5 and height/5, and a digit of 0 puts it at width/2 and height/2.
		int ratio=(int)(System.currentTimeMillis()%10);
		if(ratio<=1 || ratio>=7)
		{
			ratio=2;
		}
		dotImage=new ImageView(this);
		dotImage.setImageResource(2130837640);
		// A 30 dp square, converted to pixels for this display.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(context, 30f), DisplayUtil.dip2px(context, 30f));
		layoutParams.leftMargin=total_width/ratio;	
		layoutParams.topMargin=total_height/ratio;
		
		dotImage.setLayoutParams(layoutParams);
		containerLayout.addView(dotImage);
	}
	@Override
	public void Click(View v) {
		switch(v.getId())
		{
			case R.id.btn_network_optimization:
				if(channelOn==false)
				{
					loadingView.setVisibility(View.VISIBLE);
					new RouterContraller().RouterSetChannelOn(Router.getInstance().getMac(), Fragment2NetworkOptimization.this);
				}
				else{
					loadingView.setVisibility(View.VISIBLE);
					new RouterContraller().RouterRefineChannel(Router.getInstance().getMac(), Fragment2NetworkOptimization.this);
				}
				
				// The button stays disabled until onError or one of the response branches enables
				// it again.
				statusText.setClickable(false);
				statusText.setEnabled(false);
				break;
		}
	}

	@Override
	public void onError(int type, int errorcode) {
		// Re-enables the button for a failure of any request type, including a background result
		// query.
		statusText.setClickable(true);
		statusText.setEnabled(true);
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, errorcode);
	}

	@Override
	public void onResponse(int type, Object object) {
		// The loading view is hidden for every response, including the polled type 37 ones.
		loadingView.setVisibility(View.GONE);
		// set channel on
		if (type == 39) {
			RouterSetChannelOnRsp channelRsp = (RouterSetChannelOnRsp) object;
			statusText.setClickable(true);
			statusText.setEnabled(true);
			loadingView.setVisibility(View.GONE);
			// Only result 0 starts polling; the other codes just show a message and leave ready
			// and the timer as they were.
			switch (channelRsp.getResult()) {
				case 0:
					ready = true;
					rotateImage.setVisibility(View.VISIBLE);
					// A second tap's success replaces the timer, so the earlier one stops.
					if (pollTimer != null) {
						pollTimer.cancel();
					}
					pollTimer=new Timer();
					// A delay of 0 makes the first tick, and so the first spin, start at once;
					// later ticks come every 16000 ms.
					pollTimer.schedule(new PollTask(this),0,16000);
					break;
				case 1:
					ToastUtil.show(context, 2131165311);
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
				default:
					break;
			}
		}
		// get channel
		if (type == 37) {
			RouterGetChannelRsp channelRsp = (RouterGetChannelRsp) object;

			statusText.setClickable(true);
			statusText.setEnabled(true);
			switch (channelRsp.getResult()) {
				// Result 0 ends the cycle: a dot is drawn, channelOn stops further queries, the
				// timer and spin are stopped and the button text changes.
				case 0:
					addRandomDot();
					channelOn=true;
					pollTimer.cancel();
					rotateImage.setVisibility(View.INVISIBLE);
			    	rotateAnimation.cancel();
			    	statusText.setText(getResources().getString(2131165295));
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
				default:
					break;
			}
		}
		// refine channel
		if (type == 38) {
			RouterRefineChannelRsp channelRsp = (RouterRefineChannelRsp) object;

			statusText.setClickable(true);
			statusText.setEnabled(true);
			// Cleared before the result is checked, so even a failed refine makes the next tap
			// send set-on again.
			channelOn=false;
			switch (channelRsp.getResult()) {
				case 0:
					ToastUtil.show(context, 2131165472);
					statusText.setText(getResources().getString(2131165294));
					// Clears every dot, then puts the rotating image back into the container.
					containerLayout.removeAllViews();
					containerLayout.addView(rotateImage);
					rotateImage.setVisibility(View.VISIBLE);
					break;
				case 1:
					ToastUtil.show(context, 2131165471);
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
				default:
					break;
			}
		}
	}

	@Override
	public void initContent() {
		setTopBackground(2131427330);
		setTitle(getResources().getString(2131165295));
		setRightTextVisible(false);
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		
		rootView=LayoutInflater.from(context).inflate(2130968646, null);
		statusText=(TextView)rootView.findViewById(R.id.btn_network_optimization);
		rotateImage=(ImageView)rootView.findViewById(R.id.img_rotate_image);
		containerLayout=(RelativeLayout)rootView.findViewById(R.id.rl_img_container);
		bottomLayout=(RelativeLayout)rootView.findViewById(R.id.rl_number_container);
		loadingView=rootView.findViewById(R.id.network_loading);
		
		// The bottom area is sized to the full screen width and half the screen height.
		DisplayUtil.setViewSize(bottomLayout,screenWidth,screenHeight/2);
		// The image stays hidden until a set-on result of 0 shows it.
		rotateImage.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		
		callback=this;
		statusText.setOnClickListener(this);
		setContent(rootView);
	}

	/**
	 * Runs on pollTimer's thread and hands each tick to the handler.
	 */
	static class PollTask extends TimerTask {
		private final WeakReference<Fragment2NetworkOptimization> screen;

		PollTask(Fragment2NetworkOptimization screen) {
			this.screen = new WeakReference<Fragment2NetworkOptimization>(screen);
		}

		@Override
		public void run() {
			// Runs on the timer thread, so it only posts a message. If the activity has been
			// collected, the task cancels itself instead.
			Fragment2NetworkOptimization optimization = screen.get();
			if (optimization == null) {
				cancel();
				return;
			}
			optimization.handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Each tick starts a 15 s spin of the image; ResultCallback asks for the result when it ends.
	 */
	static class ChannelHandler extends Handler {
		private final WeakReference<Fragment2NetworkOptimization> screen;

		ChannelHandler(Fragment2NetworkOptimization screen) {
			this.screen = new WeakReference<Fragment2NetworkOptimization>(screen);
		}

		@Override
		public void handleMessage(Message msg) {
			Fragment2NetworkOptimization optimization = screen.get();
			if (optimization == null) {
				return;
			}
			// A finishing screen cancels the timer so no further ticks arrive.
			if (optimization.isFinishing()) {
				optimization.pollTimer.cancel();
				return;
			}
			optimization.startSpin();
		}
	}

	/**
	 * When a spin ends, asks the router for the optimisation result (type 37) while optimisation is
	 * on and no result is in; the spin that a result of 0 cancels asks nothing.
	 */
	static class ResultCallback implements Animation.AnimationListener {
		private final WeakReference<Fragment2NetworkOptimization> screen;

		ResultCallback(Fragment2NetworkOptimization screen) {
			this.screen = new WeakReference<Fragment2NetworkOptimization>(screen);
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Fragment2NetworkOptimization optimization = screen.get();
			// Sends a query only while the screen is alive, optimisation has started and no result
			// of 0 has arrived.
			if (optimization != null && !optimization.isFinishing() && optimization.ready && !optimization.channelOn) {
				new RouterContraller().RouterGetChannel(Router.getInstance().getMac(), optimization.callback);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
