package com.lanredor.router.common.config;

import com.ixlalor.router.api.BlinkServerHost;

/**
 * App-wide settings. Runs and tests may point the URLs at other hosts.
 */
public class AppConfig {

    /** The chosen cloud host. */
    public static String host = BlinkServerHost.host1;
    /** The chosen host's place: 0 first, 1 second, 2 test server. */
    public static int serverIndex = 0;
    /** Accounts of login and register: 0 mobile numbers, 1 email addresses, 2 either. */
    public static int accountType = 2;
    /** Shown on the about page: 0 internet mode, 1 local mode. */
    public static int connectMode = 0;
    public static String testServer = BlinkServerHost.host3;
    public static String productServer = BlinkServerHost.host1;
    public static String SHOP_URL = "http://shop.example/";
    /** WeChat's token request; the code is appended, then "&grant_type=authorization_code". */
    public static String AccessTokenUrl = "http://wechat-api.example/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=";
    /** WeChat's user info request; "access_token=...&openid=..." is appended. */
    public static String UserInfoUrl = "http://wechat-api.example/sns/userinfo?";
}
