package com.lanredor.router.common.wechat;

/**
 * The WeChat access token and openid of the last token reply, which the user-info request carries.
 */
public class WxAuthInfo {
    public static String accessToken = null;
    public static String openId = null;
}
