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
		
		
		// subject and event take up to 5 characters each; a shorter message leaves them short or empty.
		// For example, 5 chars plus "abc］" gives count 9, event = chars 9–13 and rest = everything from 14.
		String subject = message.substring(0, Math.min(5, message.length()));
		String device = "";
		int count = subject.length();
		Logger.log(1, subject);
		// device keeps the closing '］'. Without one, it takes the whole remainder.
		for (int i = count; i < message.length(); i++) {
			device += message.charAt(i);
			if (message.charAt(i) == '］') {
				break;
			}
		}
		
		count = count+device.length();
		Logger.log(1, device + "----" +  message);
		
		String event = message.substring(count, Math.min(count+5, message.length()));
		count = count + event.length();
		
		Logger.log(1, event);
		
		String rest = message.substring(count, message.length());
		Logger.log(1, rest);
		Logger.log(1, context.getResources().getString(R.string.notify1));
		
		// Any other prefix falls back to notify9. device and rest pass through unchanged.
		if (subject.equals("关注的终端")) {
			subject = context.getResources().getString(R.string.notify1);
		} else {
			subject = context.getResources().getString(R.string.notify9);
		}
		
		if (event.equals("连接上路由")) {
			event = context.getResources().getString(R.string.notify2);
		} else {
			event = context.getResources().getString(R.string.notify7);
		}
		
		return subject + device + event +rest;
	}
}
