/*
 * Runs a router bandwidth test and shows progress on a needle gauge. Tapping the button sends
 * RouterBwCheck. A successful reply (command 32) starts a Timer that, every 2 s, has PollTask post
 * a message to UpdateHandler on the main thread, which moves the needle. On the fifth tick the
 * handler stops the timer and requests the measured speeds. The reply to that request (command 33)
 * fills in the upload and download texts. timer, pollCount and currentAngle are shared across
 * these steps.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterBwCheckRsp;
import com.ixlalor.router.bean.RouterGetBwInfoRsp;

import java.util.Timer;
import java.util.TimerTask;
import android.os.Message;
import java.lang.ref.WeakReference;

public class Fragment2Bwcheck extends BaseActivity implements RequestCallback {
	private View rootView = null;
	// 上传速度
	private TextView uploadText = null;
	// 下载速度
	private TextView downloadText = null;
	// 指针
	private ImageView needleView = null;
	private LinearLayout chartLayout = null;
	private LinearLayout containerLayout = null;
	// 开始带宽检测
	TextView startButton = null;
	/**
	 * Holds this same activity, so the static UpdateHandler can pass it as the callback for the
	 * speed request.
	 */
	RequestCallback listener = null;
	/**
	 * Null until the first successful start; UpdateHandler ignores ticks while it is null.
	 */
	Timer timer = null;
	/**
	 * Ticks handled since the current test started; reset to 0 on each successful start.
	 */
	int pollCount = 0;
	/**
	 * Created together with the activity, so it is bound to the main thread's looper and its
	 * handleMessage can touch views.
	 */
	Handler handler = new UpdateHandler(this);
	/**
	 * Angle where the needle last stopped; the next animation starts from it.
	 */
	private int currentAngle = 0;

	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.fragment_bw_content, null);
		setTopBackground(R.color.theme_background);
		setTitle(getResources().getString(
				R.string.fragment2_main_title));
		setRightTextVisible(false);
		setTopTitleColor(R.color.white);
		setTopTextColor(R.color.white);
		uploadText = (TextView) rootView.findViewById(R.id.upload_speed);
		downloadText = (TextView) rootView.findViewById(R.id.download_speed);
		needleView = (ImageView) rootView.findViewById(R.id.zhizhen_image);
		startButton = (TextView) rootView.findViewById(R.id.stop_button);

		containerLayout = (LinearLayout) rootView
				.findViewById(R.id.main_linerlayout);
		chartLayout = (LinearLayout) rootView.findViewById(R.id.custom_chart);

		startButton.setOnClickListener(this);
		listener = this;
		DisplayUtil.setViewHeight(chartLayout, screenHeight / 2);
		DisplayUtil.setViewSize(containerLayout, screenWidth, screenHeight);
		setContent(rootView);
	}

	@TargetApi(16)
	@Override
	public void Click(View v) {
		switch (v.getId()) {
		// The button is disabled at once so a second tap cannot start an overlapping test before
		// reply 32 arrives.
		case R.id.stop_button:
			new RouterContraller().RouterBwCheck(Router.getInstance().getMac(), this);
			startButton.setClickable(false);
			startButton.setEnabled(false);
			startButton.setBackground(getResources().getDrawable(
					R.drawable.fragment2_button_unclick));
			break;
		default:
			break;
		}
	}

	/**
	 * The 2 s duration equals the timer period, so each sweep ends about when the next tick
	 * arrives. fillAfter keeps the needle at its end angle.
	 */
	private void rotateNeedle(int toDegree) {
		RotateAnimation rotate = new RotateAnimation(currentAngle, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(2000);
		rotate.setFillAfter(true);
		needleView.startAnimation(rotate);
		currentAngle = toDegree;
	}

	/**
	 * Maps a speed to 0–240 degrees on a stepped scale. The range 0–128 covers 60 degrees, and
	 * each band above it up to 10240 adds 30 more. For example, 300 gives 90 + (44/256·3)·10 ≈ 95.
	 * Anything past 10240 gives 240.
	 */
	public int speedToAngle(double speed) {
		double upSpan=10d;
		int angle=0;
		if(speed >= 0 && speed <= 128){
			angle = (int)((speed/64d) * 3 * upSpan);
		}
		else if (speed > 128 && speed <= 256) {
			angle = (int)(60 + ((speed - 128) / 128 * 3)* upSpan);
		}
		else if (speed > 256 && speed <= 512) {
			angle = (int)(90 + ((speed - 256) / 256 * 3) * upSpan);
		}
		else if (speed > 512 && speed <= 1024) {
			angle = (int)(120 + ((speed - 512) / 512 * 3) * upSpan);
		}
		else if (speed > 1024 && speed <= 2048) {
			angle = (int)(150 + ((speed - 1024) / 1024 * 3) * upSpan);
		}
		else if (speed > 2048 && speed <= 5120) {
			angle = (int)(180 + ((speed - 2048) / 1024) * upSpan);
		}
		else if (speed > 5120 && speed <= 10240) {
			angle = (int)(210 + ((speed - 5120) / 1024 / 5 * 3) * upSpan);
		}
		else {
			angle = 240;
		}
		return angle;
	}

	@TargetApi(16)
	@Override
	public void onResponse(int commandId, Object object) {
		// The button is re-enabled first, so any non-zero result leaves it usable; result 0
		// disables it again for the polling phase.
		if (commandId == 32) {
			startButton.setClickable(true);
			startButton.setEnabled(true);
			startButton.setBackground(getResources().getDrawable(
					R.drawable.fragment2_button_click));
			RouterBwCheckRsp response = (RouterBwCheckRsp) object;
			switch (response.getResult()) {
			case 0:
				pollCount = 0;
				startButton.setEnabled(false);
				startButton.setClickable(false);
				startButton.setBackground(getResources().getDrawable(
						R.drawable.fragment2_button_unclick));
				timer = new Timer();
				// A delay of 0 makes the first tick immediate. Ticks 1 to 4 move the needle to 48,
				// 96, 144 and 192 degrees, and tick 5 ends the test after about 8 s.
				timer.schedule(new PollTask(this), 0, 2000L);
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_bw_check_error);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 4:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
		if (commandId == 33) {
			RouterGetBwInfoRsp response = (RouterGetBwInfoRsp) object;
			// The result codes here differ from reply 32: 1 means not initialized, 2 not logged
			// in, 3 failure.
			startButton.setBackground(getResources().getDrawable(
					R.drawable.fragment2_button_click));
			switch (response.getResult()) {
			case 0:
				uploadText
						.setText(ActivityUtils.formatSpeed(response.getUpload()));
				downloadText.setText(ActivityUtils.formatSpeed(response
						.getDownload()));
				Logger.log(1, response.getDownload() + "-----"
						+ response.getUpload());
				ToastUtil.show(context, R.string.tip_check_over);
				break;
			case 1:
				ToastUtil.show(context, R.string.tip_running_not_init);
				break;
			case 2:
				ToastUtil.show(context, R.string.tip_running_not_login);
				break;
			case 3:
				ToastUtil.show(context, R.string.tip_modify_failure);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Restores the button whichever request failed.
	 */
	@TargetApi(16)
	@Override
	public void onError(int commandId, int error) {
		startButton.setClickable(true);
		startButton.setEnabled(true);
		startButton.setBackground(getResources().getDrawable(
				R.drawable.fragment2_button_click));
		ErrorHandler.showError(context, error);
	}

	/**
	 * Runs on the timer's thread and hands each tick to the handler.
	 */
	static class PollTask extends TimerTask {
		private final WeakReference<Fragment2Bwcheck> screen;

		PollTask(Fragment2Bwcheck screen) {
			this.screen = new WeakReference<Fragment2Bwcheck>(screen);
		}

		@Override
		public void run() {
			Fragment2Bwcheck bwcheck = screen.get();
			// The activity has been collected, so the task cancels itself rather than keep firing.
			if (bwcheck == null) {
				cancel();
				return;
			}
			bwcheck.handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Counts the ticks in pollCount while the router measures, moving the needle up the gauge.
	 * The last tick stops the timer, sets the needle back, enables the button again and asks for
	 * the measured speeds (reply 33).
	 */
	static class UpdateHandler extends Handler {
		private static final int POLLS = 5;
		private final WeakReference<Fragment2Bwcheck> screen;

		UpdateHandler(Fragment2Bwcheck screen) {
			this.screen = new WeakReference<Fragment2Bwcheck>(screen);
		}

		@Override
		public void handleMessage(Message msg) {
			Fragment2Bwcheck bwcheck = screen.get();
			// timer is null before any test has started, so a stray message does nothing.
			if (bwcheck == null || bwcheck.timer == null) {
				return;
			}
			// Leaving the screen mid-test stops the timer without requesting results.
			if (bwcheck.isFinishing()) {
				bwcheck.timer.cancel();
				return;
			}
			bwcheck.pollCount++;
			if (bwcheck.pollCount < POLLS) {
				// Uses integer division: tick 3 gives 240*3/5 = 144 degrees.
				bwcheck.rotateNeedle(240 * bwcheck.pollCount / POLLS);
				return;
			}
			// A tick already queued when the timer stopped is ignored.
			if (bwcheck.pollCount > POLLS) {
				return;
			}
			bwcheck.timer.cancel();
			bwcheck.rotateNeedle(0);
			bwcheck.startButton.setClickable(true);
			bwcheck.startButton.setEnabled(true);
			new RouterContraller().RouterGetBwInfo(Router.getInstance().getMac(), bwcheck.listener);
		}
	}
}
