package com.lanredor.router.utils.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.callback.DataCallback;
import com.lanredor.router.Moudle.User;
import com.sina.weibo.sdk.d.a_2;

/**
 * Signs the user in under the Weibo user's id.
 */
public class WeiboLoginHelper {
    /**
     * Reports success (flag 0, the screen name's bytes) once the user holds the Weibo id, or
     * failure when the reply named no user.
     */
    public static void login(Context context, a_2 weiboUser, DataCallback callback) {
        if (weiboUser == null || TextUtils.isEmpty(weiboUser.a)) {
            callback.onFailure(-1, 0);
            return;
        }
        User user = User.getInstance();
        user.setID(weiboUser.a);
        user.setLoginState(String.valueOf(User.ONLINE));
        callback.onSuccess(weiboUser.c.getBytes(), 0);
    }
}
