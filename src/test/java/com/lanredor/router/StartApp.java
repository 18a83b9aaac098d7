package com.lanredor.router;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.ixlalor.router.BlinkRouterCall;
import com.ixlalor.router.BlinkRouterSDK;
import com.ixlalor.router.api.BlinkServerHost;
import com.ixlalor.router.bean.MainObject;
import com.lanredor.router.Moudle.User;
import com.lanredor.router.Start.StartActivity;
import com.lanredor.router.common.util.HostStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Starts the app as Android would, from its launcher screen, with the router and cloud stand-ins
 * on 127.0.0.1 and the settings pointed at them. It starts each screen the app asks for, until
 * none asks for another, then prints the last screen's visible texts and saves it to
 * target/start.png. Not part of the tests: run it with -Dtest=StartApp (README).
 * With -Dlogin=account:password the account is made on the cloud stand-in, the stand-in router
 * is bound to it, and the app keeps the login of an earlier session (the chosen server and the
 * user's row in its database), as Android keeps an app's data between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        StandIns standIns = new StandIns(0, 0);
        try {
            String login = System.getProperty("login");
            if (login != null && login.contains(":")) {
                keepLogin(standIns, login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            }
            ArrayList<Activity> screens = new ArrayList<Activity>();
            screens.add(Robolectric.buildActivity(StartActivity.class).setup().get());
            while (StandIns.waitFor(() -> nextIntent(screens, false) != null, 8000)) {
                Intent next = nextIntent(screens, true);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                screens.add(Robolectric.buildActivity(type, next).setup().get());
            }
            StandIns.waitFor(() -> false, 1500);
            Activity shown = screens.get(screens.size() - 1);
            System.out.println("Screen: " + shown.getClass().getName());
            View root = shown.getWindow().getDecorView();
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            standIns.stop();
        }
    }

    /** The next screen any started screen has asked for; taken off its queue when take is true. */
    private static Intent nextIntent(ArrayList<Activity> screens, boolean take) {
        for (Activity screen : screens) {
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                return take ? shadowOf(screen).getNextStartedActivity() : shadowOf(screen).peekNextStartedActivity();
            }
        }
        return null;
    }

    private static void keepLogin(StandIns standIns, String account, String password) throws Exception {
        standIns.cloud.addAccount(account, password);
        // The SDK's account calls answer on this thread.
        BlinkRouterCall call = new BlinkRouterCall() {
            public void didBlinkCallSuccess(MainObject result) { }
            public void didBlinkCallFailure(int errtype) {
                throw new IllegalStateException("the cloud stand-in can't be reached: error " + errtype);
            }
        };
        BlinkRouterSDK.MemberLogin(account, password, call);
        BlinkRouterSDK.BindRouter(StandIns.MAC, "Router", "router-key", "0", "0", call);
        HostStorage.saveHost(RuntimeEnvironment.getApplication(), BlinkServerHost.host1);
        User user = new User();
        user.setID(account);
        user.setPassword(password);
        user.setMac(StandIns.MAC);
        user.setLoginState("1");
        GetDatabaseData database = new GetDatabaseData(RuntimeEnvironment.getApplication());
        database.createTable(RuntimeEnvironment.getApplication(), "Router", "User");
        database.save("Router", "User", new String[]{"ID"}, new String[]{account}, user);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
