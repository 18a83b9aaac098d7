package com.lanredor.router.common.wechat.auth.data;

/**
 * The authorization code of the last WeChat sign-in, which the token request carries.
 */
public class WxAuthCode {
    public static String code = null;
}
