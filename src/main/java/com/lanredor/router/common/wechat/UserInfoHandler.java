package com.lanredor.router.common.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.callback.DataCallback;
import com.lanredor.router.Moudle.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in under a third-party id: the WeChat openid of the user-info reply, or the QQ
 * or Weibo id that their sign-in gives (signIn).
 */
public class UserInfoHandler {
    /**
     * Takes {"openid":..,"nickname":..,..} and signs the user in under its openid; an error reply
     * ({"errcode":..}) or one that isn't JSON reports failure.
     */
    public static void handle(Context context, String data, DataCallback callback) {
        String openId = null;
        try {
            openId = new JSONObject(data).optString("openid", null);
        } catch (JSONException e) {
            openId = null;
        }
        signIn(openId, callback);
    }

    /**
     * Signs the user in under this id and reports success (flag 0, the id's bytes); with no id,
     * reports failure.
     */
    public static void signIn(String id, DataCallback callback) {
        if (TextUtils.isEmpty(id)) {
            callback.onFailure(-1, 0);
            return;
        }
        User user = User.getInstance();
        user.setID(id);
        user.setLoginState(String.valueOf(User.ONLINE));
        callback.onSuccess(id.getBytes(), 0);
    }
}
