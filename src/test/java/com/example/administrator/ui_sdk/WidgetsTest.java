/*
 * Drives two custom widgets under Robolectric. A pull-to-refresh list gets synthetic touch
 * gestures; only a long pull may call onRefresh, and a second long pull does nothing until
 * stopRefresh ends the first refresh. The CircleWaiting spinner is started and told to stop. The
 * main looper is then advanced in virtual time until the spinner's listener reports that it
 * stopped.
 */
package com.example.administrator.ui_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.example.administrator.ui_sdk.View.CircleWaiting;
import com.example.administrator.ui_sdk.View.PullToRefreshSwipeMenuListView;
import com.example.administrator.ui_sdk.View.XListViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest
{
    /**
     * Shared by both listeners. JUnit builds a new test instance per test method, so each test
     * starts with an empty list.
     */
    private final List<String> heard = new ArrayList<String>();

    private PullToRefreshSwipeMenuListView pullList()
    {
        PullToRefreshSwipeMenuListView list = new PullToRefreshSwipeMenuListView(RuntimeEnvironment.getApplication(), null);
        list.setXListViewListener(new XListViewListener()
        {
            @Override public void onRefresh() { heard.add("refresh"); }
            @Override public void onLoadMore() { heard.add("more"); }
        });
        return list;
    }

    /**
     * Sends a down at y 0, moves to half and then full distance, and lifts at full distance, all
     * at x 10 with one timestamp. The tests show 20 px stays under the list's refresh threshold
     * while 1000 px passes it.
     */
    private static void pull(PullToRefreshSwipeMenuListView list, float distance)
    {
        long now = SystemClock.uptimeMillis();
        float[] ys = {0, distance / 2, distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++)
        {
            list.onTouchEvent(MotionEvent.obtain(now, now, actions[i], 10, ys[i], 0));
        }
        list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, distance, 0));
    }

    @Test
    public void aLongPullRefreshesOnceAndAShortOneDoesNot()
    {
        PullToRefreshSwipeMenuListView list = pullList();
        pull(list, 20);
        assertEquals(List.of(), heard);
        // This second long pull must not fire again while the first refresh is still running.
        pull(list, 1000);
        pull(list, 1000);
        assertEquals(List.of("refresh"), heard);
        list.stopRefresh();
        pull(list, 1000);
        assertEquals(List.of("refresh", "refresh"), heard);
    }

    @Test
    public void theSpinnerReportsWhenItHasStopped()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleWaiting spinner = new CircleWaiting(activity, null);
        activity.setContentView(spinner);
        spinner.setAnimationState(progress -> heard.add("stopped " + progress));
        spinner.start();
        // After setStop(1), 100 ms of virtual time is not enough for the listener to fire, but
        // five seconds is, and it then receives true.
        spinner.setStop(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of(), heard);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("stopped true"), heard);
    }
}
