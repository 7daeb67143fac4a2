/*
 * Covers three sets of Found rules. Tapping tenants first sends a logged-out user to login. It
 * then refuses, with a toast and no started screen, a member who is already a master or whose shop
 * has status "0" or "3", and opens the application only once the shop's status is "1". Each step
 * edits the member in StubServer and logs in again so the app sees the change. The application and
 * map tag screens refuse to submit without a photo, a tag or a name, and a refused edit leaves the
 * shop's stored status unchanged. The pages of a master with no comments and a shop with no phone
 * or album show no comment block, one banner page and no call dialog.
 */
package com.evlavik.lifebutler365.found;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.found.MapTagActivity;
import com.evlavik.lifebutler365.ui.activity.found.MasterDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.found.ShopDetailsActivity;
import com.evlavik.lifebutler365.ui.activity.found.TenantsActivity;
import com.evlavik.lifebutler365.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.evlavik.lifebutler365.found.Screens.found;
import static com.evlavik.lifebutler365.found.Screens.header;
import static com.evlavik.lifebutler365.found.Screens.map;
import static com.evlavik.lifebutler365.found.Screens.rows;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the Found screens rest on: who may open the shop application, what the application refuses, and the pages
 * of a master without comments and a shop without a phone or album.
 */
public class FoundRulesTest extends ServerTestCase {

    /** Taps "tenants" on the Found tab; the screen it started, if any. */
    private static Intent tapTenants(MainActivity main) throws Exception {
        waitUntil(() -> true);
        found(main).findViewById(R.id.tenants_tv).performClick();
        // The result is null when the tap only toasted and started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Logs in (again) as the member of the token, with its data as the server has it now. */
    private static void login(String token) throws Exception {
        // Every login here follows a StubServer edit. Clearing the app's user first means the
        // member fields come from this new login.
        App.setUser(null);
        loginWithToken(token);
    }

    /** Whether a confirmation (an AlertDialog of the support library) or the call dialog is showing. */
    private static boolean askingSomething() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // This counts either a support-library AlertDialog, used for confirmations, or any
            // dialog containing the call_tv view, which is the call dialog.
            if (dialog instanceof android.support.v7.app.AlertDialog || dialog.findViewById(R.id.call_tv) != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tenantsOpensOnlyForMembersWithoutAPendingOrDisabledShopOrMastership() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> found(main) != null);
        // Without a login, tenants leads to the login screen.
        assertEquals(LoginActivity.class.getName(), tapTenants(main).getComponent().getClassName());

        // The seed-token-1201 member has already applied as a master, so tenants only toasts.
        login("seed-token-1201");
        assertNull(tapTenants(main));
        assertEquals(string(R.string.You_have_already_applied_for_a_master_and_you_cant_apply_again), latestToast());

        // Member 1 is given shop 4 with status "0" and gets the review hint; status "3" then gives
        // the disabled hint.
        StubServer.find("members", "recordId", "1").fluentPut("shopId", "4").put("shopStatus", "0");
        login("seed-token-1");
        assertNull(tapTenants(main));
        assertEquals(string(R.string.shopReviewHint), latestToast());

        StubServer.find("members", "recordId", "1").put("shopStatus", "3");
        login("seed-token-1");
        assertNull(tapTenants(main));
        assertEquals(string(R.string.shopDisableHint), latestToast());

        StubServer.find("members", "recordId", "1").put("shopStatus", "1");
        login("seed-token-1");
        // With status "1", the application screen opens.
        assertEquals(TenantsActivity.class.getName(), tapTenants(main).getComponent().getClassName());
    }

    @Test
    public void applicationRefusesAMissingPhotoTagOrName() throws Exception {
        login("seed-token-1");
        TenantsActivity apply = Robolectric.buildActivity(TenantsActivity.class).setup().get();
        apply.findViewById(R.id.title_right).performClick();
        // Submitting with no store image toasts and keeps the screen open.
        assertEquals(string(R.string.chooseStoreImage), latestToast());
        assertFalse(apply.isFinishing());

        // Location permission is granted first so the tag screen can centre on the own position;
        // the wait compares that exact latitude.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapTagActivity tag = Robolectric.buildActivity(MapTagActivity.class).setup().get();
        waitUntil(() -> map(tag.getWindow().getDecorView()).getMapStatus().target.latitude == 30.274085);
        tag.findViewById(R.id.title_right).performClick();
        // Submitting without a tagged point toasts and keeps the screen open.
        assertEquals(string(R.string.pleaseTag), latestToast());
        assertFalse(tag.isFinishing());

        login("seed-token-1104");
        TenantsActivity edit = Robolectric.buildActivity(TenantsActivity.class).setup().get();
        // The seed-token-1104 member edits its existing shop, so the form is filled from the
        // server before the name is cleared.
        waitUntil(() -> text(edit, R.id.name_et).equals("周记家电"));
        ((EditText) edit.findViewById(R.id.name_et)).setText("");
        edit.findViewById(R.id.title_right).performClick();
        assertEquals(string(R.string.inputStoreName), latestToast());
        assertFalse(askingSomething());
        // The empty name is refused before any confirmation or call dialog appears, and shop 4's
        // stored status stays "2".
        assertEquals("2", StubServer.find("shops", "recordId", "4").getString("status"));
    }

    @Test
    public void pagesWithoutCommentsPhoneOrAlbum() throws Exception {
        // Master 2, opened for member 1202, has no comments, so the score reads 0, the comment
        // block is gone, and no rows are listed.
        MasterDetailsActivity master = MasterDetailsActivityTest.open("2", "1202");
        RecyclerView masterList = master.findViewById(R.id.info_list);
        waitUntil(() -> text(header(masterList), R.id.name_tv).equals("李师傅"));
        waitUntil(() -> true);
        View head = header(masterList);
        assertEquals("综合评分:0分", text(head, R.id.score_tv));
        assertEquals(View.GONE, head.findViewById(R.id.comment_lyt).getVisibility());
        assertEquals(0, rows(masterList).size());

        // Shop 3 has no album, so its banner has a single page. With no phone, tapping the phone
        // row opens no dialog.
        ShopDetailsActivity shop = ShopDetailsActivityTest.open("3");
        RecyclerView shopList = shop.findViewById(R.id.info_list);
        waitUntil(() -> text(header(shopList), R.id.name_tv).equals("安心搬家"));
        assertEquals(1, ShopDetailsActivityTest.bannerPages(header(shopList)));
        header(shopList).findViewById(R.id.phone_lyt).performClick();
        assertFalse(askingSomething());
    }
}
