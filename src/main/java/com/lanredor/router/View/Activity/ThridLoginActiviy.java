/*
 * Runs a QQ or Weibo sign-in chosen by the string extra "data" and closes itself when it ends.
 * onCreate starts one path, and the platform's answer comes back through onActivityResult, which
 * forwards it to the Weibo auth object if that path was started and to the QQ SDK otherwise. A
 * finished QQ login passes its openid to UserInfoHandler. On the Weibo path the token is saved,
 * the uid is passed to usersApi, and a(String) hands the parsed user to WeiboLoginHelper, whose
 * outcome arrives in onSuccess or onFailure. Cancel and error paths close the screen through the
 * static activity field.
 */
package com.lanredor.router.View.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.wechat.UserInfoHandler;
import com.lanredor.router.utils.weibo.WeiboLoginHelper;
import com.lanredor.router.utils.weibo.WeiboTokenKeeper;
import com.example.administrator.callback.DataCallback;
import com.example.administrator.ui_sdk.ActivityManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class ThridLoginActiviy extends Activity implements DataCallback, com.sina.weibo.sdk.a.c, com.sina.weibo.sdk.net.i {
	/*
	 * 第三方登陆方式，目前有QQ登陆和微博登陆，类型用QQ和WEIBO字符串表示
	 */
	private String loginType = null;
	/*
	 * 第三方登陆所开启的微博handler与微博api
	 */
	private com.sina.weibo.sdk.a.a_2 weiboSsoHandler = null;
	private com.sina.weibo.sdk.a.a.a_2 weiboAuthApi = null;
	private com.sina.weibo.sdk.a.b weiboToken = null;
	/*
	 * 正在连接的加载布局
	 */
	private RelativeLayout loadingLayout = null;
	/**
	 * 微博API。
	 */
	private com.sina.weibo.sdk.e.c usersApi = null;

	/**
	 * QQ API
	 */
	Tencent tencentApi = null;
	/*
	 * 当前的登陆Activity对象，用于登陆结束后关闭
	 */
	public static Activity activity = null;
	/**
	 * Created at field initialisation so the same listener serves the login call and both
	 * forwarding calls in onActivityResult.
	 */
	private IUiListener qqListener = new QqLoginListener(this);
	DataCallback callback = null;
	Context context = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_third_party_login);
		loadingLayout = (RelativeLayout) findViewById(R.id.third_party_login_loading);
		context = this;
		// The static field lets the cancel and error callbacks, including the nested QQ listener,
		// close this instance.
		activity = (Activity) context;
		callback = this;
		ActivityManager.getInstance().addActivity(this);
		loginType = getIntent().getStringExtra("data");
		// Any value other than "QQ" or "WEIBO" starts no login and leaves the screen open.
		switch (loginType) {
		case "QQ":
			startQqLogin();
			break;
		case "WEIBO":
			startWeiboLogin();
			break;
		default:
			break;
		}
	}

	private void startWeiboLogin() {
		weiboSsoHandler = new com.sina.weibo.sdk.a.a_2(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog," + "invitation_write");
		// weiboAuthApi becoming non-null is what routes later activity results to the Weibo path.
		weiboAuthApi = new com.sina.weibo.sdk.a.a.a_2(this, weiboSsoHandler);
		weiboAuthApi.a(this);
	}

	private void startQqLogin() {
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		Logger.log(1, tencentApi.a());
		if (tencentApi.a()) {
			tencentApi.a(ThridLoginActiviy.this);
		}
		// Tencent.login takes the "all" scope; qqListener receives the result here and again
		// through the forwarding in onActivityResult.
		tencentApi.login(ThridLoginActiviy.this, "all", qqListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// weiboAuthApi is set only in startWeiboLogin, so its presence tells which platform the
		// result belongs to.
		if (weiboAuthApi != null) {
			weiboAuthApi.a(requestCode, resultCode, data);
		} else {
			Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
			if (requestCode == 10100 && resultCode == 11101) {
				tencentApi.a(data, qqListener);
			}
		}
	}

	/**
	 * 微博认证授权回调。SSO 授权时，需要在 {@link #onActivityResult} 中转交结果，
	 * 授权结束后该回调就会被触发。
	 */
	@Override
	public void a(Bundle values) {
		weiboToken = com.sina.weibo.sdk.a.b.a(values);
		weiboToken.f();
		if (weiboToken.a()) {
			new WeiboTokenKeeper(this).save(weiboToken);
			loadingLayout.setVisibility(View.VISIBLE);
			usersApi = new com.sina.weibo.sdk.e.c(ThridLoginActiviy.this, "YOUR_WEIBO_APP_KEY", weiboToken);
			// Long.parseLong throws NumberFormatException if the value is not a decimal number.
			long uid = Long.parseLong(weiboToken.b());
			Logger.log(1, uid + "");
			usersApi.a(uid, ThridLoginActiviy.this);
			Logger.log(1, "授权成功" + weiboToken.c());
		} else {
			// When the check fails, the message and any returned code are only logged, and the
			// screen stays open.
			String code = values.getString("code");
			String message = "授权失败";
			if (!TextUtils.isEmpty(code)) {
				message += "\nObtained the code: " + code;
			}
			Logger.log(1, message);
		}
	}

	@Override
	public void a() {
		Toast.makeText(ThridLoginActiviy.this, "取消", Toast.LENGTH_SHORT).show();
		// QqLoginListener.onCancel also calls this, so both platforms cancel the same way.
		ActivityManager.getInstance().finishActivity(ThridLoginActiviy.activity);
	}

	@Override
	public void a(com.sina.weibo.sdk.c.c exception) {
		Toast.makeText(ThridLoginActiviy.this, exception.toString(), Toast.LENGTH_SHORT).show();
		ActivityManager.getInstance().finishActivity(ThridLoginActiviy.activity);
	}

	@Override
	public void onSuccess(byte[] results, int type) {
		User.getInstance();
		loadingLayout.setVisibility(View.GONE);
		// finish() and ActivityManager.finishActivity both run to close this screen.
		finish();
		ActivityManager.getInstance().finishActivity(this);
	}

	@Override
	public void onFailure(int error, int type) {
		finish();
		loadingLayout.setVisibility(View.GONE);
		ActivityManager.getInstance().finishActivity(this);
	}

	@Override
	public void a(String result) {
		Logger.log(1, result);
		com.sina.weibo.sdk.d.a_2 weiboUser = null;
		// An empty result is only logged, so WeiboLoginHelper is not called and the loading layout
		// stays visible.
		if (!TextUtils.isEmpty(result)) {
			weiboUser = com.sina.weibo.sdk.d.a_2.a(result);
			WeiboLoginHelper.login(ThridLoginActiviy.this, weiboUser, ThridLoginActiviy.this);
			Logger.log(1, weiboUser.c);
		}
	}

	@Override
	public void onStart(int requestCode) {

	}

	@Override
	public void onObjectsLoaded(Object[] obj, int requestCode) {
		
	}

	/**
	 * QQ 登陆回调: a completed login signs the user in under the QQ openid; an error or a cancel
	 * closes the screen.
	 */
	static class QqLoginListener implements IUiListener {
		private final ThridLoginActiviy screen;

		QqLoginListener(ThridLoginActiviy screen) {
			this.screen = screen;
		}

		@Override
		public void onComplete(Object response) {
			Logger.log(1, String.valueOf(response));
			// optString returns "" when openid is missing, and a non-JSON response also yields "",
			// so signIn always receives a non-null id.
			String openId = response instanceof JSONObject ? ((JSONObject) response).optString("openid") : "";
			UserInfoHandler.signIn(openId, screen);
		}

		@Override
		public void onError(int code, String message) {
			Toast.makeText(screen, message, Toast.LENGTH_SHORT).show();
			ActivityManager.getInstance().finishActivity(ThridLoginActiviy.activity);
		}

		@Override
		public void onCancel() {
			screen.a();
		}
	}
}
