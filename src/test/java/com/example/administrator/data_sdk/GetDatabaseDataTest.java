/*
 * Round-trips User rows through GetDatabaseData under Robolectric. The test creates the User table
 * in the Router database and saves two users keyed by ID. It then reads them back by selection,
 * updates one, and checks that later queries see the change.
 */
package com.example.administrator.data_sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.example.administrator.data_sdk.Database.GetDatabaseData;
import com.lanredor.router.Moudle.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetDatabaseDataTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    private static User user(String id, String password, String loginState)
    {
        User user = new User();
        user.setID(id);
        user.setPassword(password);
        user.setLoginState(loginState);
        return user;
    }

    /**
     * Runs a one-argument selection against the User table and returns the matching rows as User
     * objects, which the test casts back.
     */
    private ArrayList<Object> query(String selection, String value)
    {
        return new GetDatabaseData().QueryArray(context, "Router", "User", null, selection,
                new String[]{value}, "", "", "", "", User.class, false);
    }

    @Test
    public void userRoundTrip()
    {
        new GetDatabaseData().createTable(context, "Router", "User");
        GetDatabaseData database = new GetDatabaseData(context);
        // The two users differ in LoginState, so the LoginState = 1 query proves it filters rather
        // than returning every row.
        database.save("Router", "User", new String[]{"ID"}, new String[]{"alice"}, user("alice", "secret1", "1"));
        database.save("Router", "User", new String[]{"ID"}, new String[]{"bob"}, user("bob", "secret2", "2"));

        ArrayList<Object> online = query("LoginState = ?", "1");
        assertEquals(1, online.size());
        User stored = (User) online.get(0);
        assertEquals("alice", stored.getID());
        assertEquals("secret1", stored.getPassword());

        User changed = user("alice", "secret1", "2");
        changed.setMac("AA:BB:CC:DD:EE:FF");
        // update returns the number of rows changed, here exactly one, alice's row. After the
        // update, moving her to state 2 leaves no user in state 1, and the new MAC shows that
        // non-key fields were written too.
        assertEquals(1, database.update("Router", "User", new String[]{"ID"}, new String[]{"alice"}, changed));
        assertEquals(0, query("LoginState = ?", "1").size());
        assertEquals("AA:BB:CC:DD:EE:FF", ((User) query("ID = ?", "alice").get(0)).getMac());
    }
}
