package com.evlavik.lifebutler365;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.base.SaveUserTool;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.MemberResponseObject;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the stand-in server, started fresh from its seed data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    /**
     * Butterknife ignores clicks until the main looper runs its re-enable task after a click; a test that ended
     * right after a click leaves it off, so it is turned on again.
     */
    @Before
    public void startServer() throws Exception {
        // The flag is a static field, hence setBoolean(null, …). Its name belongs to Butterknife,
        // and a rename fails here with NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The server restarts from its seed data, so each test sees the same state.
        StubServer.start();
    }

    @After
    public void stopServer() {
        // Stopping after every test lets the next one start fresh.
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (background HTTP calls post their callbacks there). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Forty seconds in all, after which the test fails with "timed out waiting".
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            // Runs everything posted so far before checking, so a condition that is already true
            // still runs the looper once.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // The pause gives background HTTP threads time to post their replies.
            Thread.sleep(10);
        }
    }

    /**
     * A finger pulls the list down by a third of the screen and lets go. The layout then animates its spinner into
     * place and starts the refresh when the animation ends; animations run only as frames are drawn, which does not
     * happen here, so the refresh listener the layout holds is called as that animation's end would call it.
     */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // The finger moves from y 10 to 810 in ten 80 px steps, 16 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 810, 0));
        // The layout enters the refreshing state on the up event, before any animation runs.
        assertTrue("the pull starts a refresh", layout.isRefreshing());
        // mListener is the support library's private field; calling it directly stands in for the
        // animation's end.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Asks the list's adapter for its next page, as its load-more footer would, once the screen's other answers are
     * in, and returns as soon as that page's reply is posted to the main looper, before it is handled.
     */
    protected static void loadMorePending(RecyclerView list) throws Exception {
        long settled = System.currentTimeMillis() + 500;
        // Idling for 500 ms first lets earlier replies land before the next page is asked for.
        waitUntil(() -> System.currentTimeMillis() > settled);
        // loadMoreListener is a private field of BaseQuickAdapter; it must have been set by the
        // screen or the call fails.
        Field listener = BaseQuickAdapter.class.getDeclaredField("loadMoreListener");
        listener.setAccessible(true);
        ((BaseQuickAdapter.RequestLoadMoreListener) listener.get(list.getAdapter())).onLoadMoreRequested();
        long end = System.currentTimeMillis() + 40000;
        // Loops while the looper is idle and returns once a message is queued, without running it,
        // so the test can act before the reply is handled.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Logs in as a seeded member the way the app keeps a login: its token, then the member from c=1011. */
    protected static void loginWithToken(String token) throws Exception {
        // commit() writes at once, so the token is stored before the request that sends it.
        App.getAppUserSharedPreferences().edit().putString("token", token).commit();
        new HttpTool(RuntimeEnvironment.getApplication()).post(new BaseRequestObject(), "http://203.0.113.10/lifekeeper365_interface/api?c=1011",
                new HttpTool.HttpCallBack<MemberResponseObject>() {
                    @Override
                    public void onSuccess(MemberResponseObject resp) {
                        SaveUserTool.saveObject(resp.getResponse());
                        App.setUser(resp.getResponse());
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        // Thrown on the main looper during idle(), so it surfaces from waitUntil
                        // and fails the test.
                        throw new AssertionError(message);
                    }
                });
        // Done once onSuccess has set the user.
        waitUntil(() -> App.getCurrentUser() != null);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
