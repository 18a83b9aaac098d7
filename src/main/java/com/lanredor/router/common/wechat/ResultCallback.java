package com.lanredor.router.common.wechat;

import android.content.Context;

import com.lanredor.router.common.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads WeChat's token reply into WxAuthInfo.
 */
public class ResultCallback {
    public ResultCallback(Context context) {
    }

    /**
     * Takes {"access_token":..,"openid":..,..}; an error reply ({"errcode":..,"errmsg":..}) or one
     * that isn't JSON leaves both fields null.
     */
    public void handleResult(String data) {
        WxAuthInfo.accessToken = null;
        WxAuthInfo.openId = null;
        try {
            JSONObject reply = new JSONObject(data);
            WxAuthInfo.accessToken = reply.optString("access_token", null);
            WxAuthInfo.openId = reply.optString("openid", null);
            if (WxAuthInfo.accessToken == null) {
                Logger.log(0, "wechat token error: " + reply.optString("errcode") + " " + reply.optString("errmsg"));
            }
        } catch (JSONException e) {
            Logger.log(0, "wechat token reply: " + data);
        }
    }
}
