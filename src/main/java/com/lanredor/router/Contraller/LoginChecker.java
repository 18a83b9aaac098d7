package com.lanredor.router.Contraller;

import com.lanredor.router.Moudle.User;

/**
 * Whether the current user is logged in (LoginState "1", User.ONLINE).
 */
public class LoginChecker {

    public static boolean isLoggedIn() {
        return String.valueOf(User.ONLINE).equals(User.getInstance().getLoginState());
    }
}
