/*
 * Runs WXEntryActivity with a WeChat auth response carrying a code, with the token and user-info
 * URLs pointed at CloudStandIn on loopback. The activity is expected to trade the code for a
 * token, fetch the user info, sign the user in under the open id and finish. The test idles the
 * main looper until the activity finishes. An empty code must then leave a fresh user signed out.
 */
package com.lanredor.bl_router.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanredor.router.Moudle.User;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.wechat.WxAuthInfo;
import com.tencent.b.b.g.c;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CloudStandIn;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private CloudStandIn cloud;
    /**
     * Saved at construction so stop can restore the static URLs that setup overwrites.
     */
    private final String tokenUrl = AppConfig.AccessTokenUrl;
    private final String userInfoUrl = AppConfig.UserInfoUrl;

    @Before
    public void pointWeChatAtTheCloudStandIn() throws Exception {
        cloud = new CloudStandIn(0, "127.0.0.1", 9);
        String base = "http://127.0.0.1:" + cloud.port();
        AppConfig.AccessTokenUrl = base + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=s&code=";
        AppConfig.UserInfoUrl = base + "/sns/userinfo?";
        // A fresh User makes the sign-in state checked afterwards come only from this activity
        // run.
        User.setUser(new User());
    }

    @After
    public void stop() {
        cloud.stop();
        AppConfig.AccessTokenUrl = tokenUrl;
        AppConfig.UserInfoUrl = userInfoUrl;
    }

    private Activity signIn(String code) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(c.EXTRA_ERR_CODE, 0).putExtra(c.EXTRA_CODE, code);
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Polls every 20 ms for up to ten seconds, idling the main looper so results posted back
        // from the background requests run. The test fails if the activity never finishes.
        for (long end = System.currentTimeMillis() + 10000; !entry.isFinishing(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("the entry screen never closed");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return entry;
    }

    @Test
    public void aCodeBuysATokenAndTheUserInfoSignsTheUserIn() throws Exception {
        signIn("code-1");
        assertNotNull(WxAuthInfo.accessToken);
        assertNotNull(WxAuthInfo.openId);
        assertEquals(WxAuthInfo.openId, User.getInstance().getID());
        assertEquals("1", User.getInstance().getLoginState());

        // A code the service refuses must not sign the user in with the earlier token.
        User.setUser(new User());
        // The service is expected to refuse an empty code. The fresh User's ID must stay null even
        // though WxAuthInfo still holds the earlier token.
        signIn("");
        assertNull(User.getInstance().getID());
    }
}
