/*
 * Two Robolectric tests against the test server that ServerTestCase starts. The first test runs
 * logged out. It waits until the data index is loaded, then checks that each tab shows only its
 * own fragment and that Me prompts for login. It also checks that a Me link opens LoginActivity
 * and that returning to Home reuses the same fragment instance. The second test saves a login,
 * clears the in-memory user and reruns App.onCreate, then checks that Me shows the saved member.
 */
package com.evlavik.lifebutler365;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;
import com.evlavik.lifebutler365.ui.fragment.BusinessFragment;
import com.evlavik.lifebutler365.ui.fragment.FindFragment;
import com.evlavik.lifebutler365.ui.fragment.HomeFragment;
import com.evlavik.lifebutler365.ui.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts on Home with the data index loaded, and moves between the four tabs.
 */
public class MainActivityTest extends ServerTestCase {

    /**
     * TABS and FRAGMENTS are matched by index: each tab at i shows the fragment at i.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_found, R.id.tab_business, R.id.tab_me};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, FindFragment.class, BusinessFragment.class, MeFragment.class};

    @Test
    public void startsOnHomeAndSwitchesTabsLoggedOut() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the service phone from the server's seed data, which shows the data
        // index request has finished.
        waitUntil(() -> "400-000-0000".equals(App.getDataIndex().get("SERVICE_PHONE")));
        assertTrue(shown(activity, HomeFragment.class).isVisible());
        Fragment home = shown(activity, HomeFragment.class);
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // The always-true condition makes the wait run the main looper once, so the tab
            // switch's posted work is done.
            waitUntil(() -> true);
            for (int j = 0; j < FRAGMENTS.length; j++) {
                Fragment fragment = shown(activity, FRAGMENTS[j]);
                // Exactly one fragment must be visible, the one for the tab just clicked. A
                // fragment not yet added counts as not visible.
                assertEquals(i == j, fragment != null && fragment.isVisible());
            }
        }
        android.view.View me = shown(activity, MeFragment.class).getView();
        assertEquals(string(R.string.Please_log_in_first), ((TextView) me.findViewById(R.id.name_tv)).getText().toString());
        me.findViewById(R.id.my_order_tv).performClick();
        // Logged out, the order link starts LoginActivity instead of the order screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tab_home).performClick();
        waitUntil(() -> true);
        // The test requires that the Home fragment is kept and not recreated.
        assertSame(home, shown(activity, HomeFragment.class));
    }

    @Test
    public void restartKeepsTheLogin() throws Exception {
        loginWithToken("seed-token-1");
        // Dropping the in-memory user means only saved data can restore the login after
        // App.onCreate runs again.
        App.setUser(null);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.tab_me).performClick();
        waitUntil(() -> true);
        android.view.View me = shown(activity, MeFragment.class).getView();
        // This is the seeded member's name for this token.
        assertEquals("安安", ((TextView) me.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(string(R.string.OrdinaryMember), ((TextView) me.findViewById(R.id.member_type_tv)).getText().toString());
    }

    /**
     * Returns the first fragment of the given type in the support FragmentManager, or null if none
     * is added.
     */
    private static Fragment shown(MainActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
