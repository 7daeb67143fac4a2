package com.evlavik.lifebutler365;

import android.os.Looper;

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
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds (background HTTP calls post their callbacks there). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Logs in as a seeded member the way the app keeps a login: its token, then the member from c=1011. */
    protected static void loginWithToken(String token) throws Exception {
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
                        throw new AssertionError(message);
                    }
                });
        waitUntil(() -> App.getUser_2() != null);
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
