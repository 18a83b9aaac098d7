package com.lanredor.router.utils.weibo;

import android.content.Context;

import com.example.administrator.callback.DataCallback;
import com.lanredor.router.common.wechat.UserInfoHandler;
import com.sina.weibo.sdk.d.a_2;

/**
 * Signs the user in under the Weibo user's id.
 */
public class WeiboLoginHelper {
    /**
     * Reports success once the user holds the Weibo id, or failure when the reply named no user.
     */
    public static void login(Context context, a_2 weiboUser, DataCallback callback) {
        UserInfoHandler.signIn(weiboUser == null ? null : weiboUser.a, callback);
    }
}
