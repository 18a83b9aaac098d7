package com.lanredor.router.common.wechat;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.callback.DataCallback;
import com.lanredor.router.Moudle.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs the user in under the WeChat openid of the user-info reply.
 */
public class UserInfoHandler {
    /**
     * Takes {"openid":..,"nickname":..,..} and reports success (flag 0, the reply's bytes); an
     * error reply ({"errcode":..}) or one that isn't JSON reports failure.
     */
    public static void handle(Context context, String data, DataCallback callback) {
        String openId = null;
        try {
            openId = new JSONObject(data).optString("openid", null);
        } catch (JSONException e) {
            openId = null;
        }
        if (TextUtils.isEmpty(openId)) {
            callback.onFailure(-1, 1);
            return;
        }
        User user = User.getInstance();
        user.setID(openId);
        user.setLoginState(String.valueOf(User.ONLINE));
        callback.onSuccess(data.getBytes(), 0);
    }
}
