/*
 * Checks the third-party sign-in path. The Login screen's QQ and Weibo links start
 * ThridLoginActiviy, which is built with that intent and must be finishing once setup ends. The
 * result is read from the User singleton, which is cleared before each test, so a sign-in that
 * does not happen leaves the ID null.
 */
package com.lanredor.router.View.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanredor.router.Moudle.User;
import com.lanredor.router.R;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThridLoginActiviyTest {
    @Before
    public void signedOut() {
        // Clears the User singleton so that any ID seen afterwards comes from this test's sign-in.
        User.setUser(null);
    }

    /** Taps the login screen's QQ or Weibo link and opens the screen it starts. */
    private Activity signIn(int link) {
        Login login = Robolectric.buildActivity(Login.class,
                new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtra("data", 64)).setup().get();
        login.findViewById(link).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ThridLoginActiviy.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent, so it receives exactly the extras that Login put there.
        Activity screen = Robolectric.buildActivity(ThridLoginActiviy.class, intent).setup().get();
        assertTrue(screen.isFinishing());
        return screen;
    }

    @Test
    public void qqAndWeiboSignTheUserInUnderTheirIds() throws Exception {
        // The QQ response is set before the tap; the user's ID is expected to equal its openid.
        Tencent.loginResponse = new JSONObject().put("openid", "qq-1").put("access_token", "t1");
        signIn(R.id.login_qq);
        assertEquals("qq-1", User.getInstance().getID());
        assertEquals("1", User.getInstance().getLoginState());

        Bundle auth = new Bundle();
        auth.putString("uid", "42");
        auth.putString("access_token", "t2");
        auth.putString("expires_in", "3600");
        // The Weibo path is primed through two static fields before the tap; the asserted ID "42"
        // matches both the uid and the idstr given there.
        com.sina.weibo.sdk.a.a.a_2.authResponse = auth;
        com.sina.weibo.sdk.e.c.userResponse = "{\"idstr\":\"42\",\"screen_name\":\"wei\"}";
        signIn(R.id.login_weibo);
        assertEquals("42", User.getInstance().getID());
    }

    @Test
    public void withNoSignInServiceTheScreenClosesSignedOut() {
        // No response is primed here. Both screens still finish, and no ID is set.
        signIn(R.id.login_qq);
        signIn(R.id.login_weibo);
        assertNull(User.getInstance().getID());
    }
}
