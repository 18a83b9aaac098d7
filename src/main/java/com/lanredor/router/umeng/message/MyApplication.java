package com.lanredor.router.umeng.message;

import android.app.Application;
import android.content.Context;

import com.lanredor.router.R;
import com.lanredor.router.common.util.Logger;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {
	private static String TAG = "BLINKROUTER";

	public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    
    /**
     * Both fields are set only in onCreate, so addAlias and removeAlias must not run before it.
     */
    private static Context context = null;
    private static PushAgent mPushAgent = null;

     
	public static void addAlias(String alias) {
        mPushAgent.addAlias(alias, TAG, new AliasAddListener(alias));
	}
        
	public static void removeAlias(String alias) {
        mPushAgent.removeAlias(alias, TAG, new AliasRemoveListener(alias));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this.getApplicationContext();
                
		Logger.log (0, "oncreate ------------");
		mPushAgent = PushAgent.getInstance(context);
		mPushAgent.setDebugMode(true);
		mPushAgent.setDisplayNotificationNumber(0);
		mPushAgent.setResourcePackageName(ActivityUtils.getResourcePackageName(context));
                
		MessageHandler messageHandler = new MessageHandler(this);
		mPushAgent.setMessageHandler(messageHandler);
                
		NotificationClickHandler clickHandler = new NotificationClickHandler(this);
		mPushAgent.setNotificationClickHandler(clickHandler);
                
		// Registration comes last, after the message and click handlers are attached.
		mPushAgent.register(new RegisterCallback(this));
	}  
	
	/**
	 * Builds the notification text: the leading five characters and the five
	 * characters following the segment ending in '］' are replaced with
	 * localized strings.
	 */
	final String msgText(Context context, String message) {
		
		
		// s1 and s3 take up to 5 characters each; a shorter message leaves them short or empty.
		// For example, 5 chars plus "abc］" gives count 9, s3 = chars 9–13 and s4 = the rest from 14.
		String s1 = message.substring(0, Math.min(5, message.length()));
		String s2 = "";
		int count = 0 + s1.length();
		Logger.log(1, s1);
		// s2 keeps the closing '］'. Without one, it takes the whole remainder.
		for (int i = count; i < message.length(); i++) {
			s2 += message.charAt(i);
			if (message.charAt(i) == '］') {
				break;
			}
		}
		
		count = count+s2.length();
		Logger.log(1, s2 + "----" +  message);
		
		String s3 = message.substring(count, Math.min(count+5, message.length()));
		count = count + s3.length();
		
		Logger.log(1, s3);
		
		String s4 = message.substring(count, message.length());
		Logger.log(1, s4);
		Logger.log(1, context.getResources().getString(R.string.notify1));
		
		// Any other prefix falls back to notify9. s2 and s4 pass through unchanged.
		if (s1.equals("关注的终端")) {
			s1 = context.getResources().getString(R.string.notify1);
		} else {
			s1 = context.getResources().getString(R.string.notify9);
		}
		
		if (s3.equals("连接上路由")) {
			s3 = context.getResources().getString(R.string.notify2);
		} else {
			s3 = context.getResources().getString(R.string.notify7);
		}
		
		s4 = s1 + s2 + s3 +s4;
		
		return s4;
	}
}
