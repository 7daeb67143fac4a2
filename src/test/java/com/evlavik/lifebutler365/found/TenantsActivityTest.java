/*
 * Walks the shop application started from MainActivity's Found tab. openTenants taps the tenants
 * label and builds the screen it starts. pickPhoto returns a temporary file as a picker result.
 * answer runs a sub-screen and passes its result back to the caller. The first test fills a new
 * application, submits it, and checks the stored shop and member rows, the current user and the
 * tab label after the main screen resumes. The second edits a rejected application and resubmits
 * it through a confirm dialog.
 */
package com.evlavik.lifebutler365.found;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.ui.activity.MainActivity;
import com.evlavik.lifebutler365.ui.activity.found.ChooseShopCateActivity;
import com.evlavik.lifebutler365.ui.activity.found.MapTagActivity;
import com.evlavik.lifebutler365.ui.activity.found.TenantsActivity;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.evlavik.lifebutler365.found.Screens.all;
import static com.evlavik.lifebutler365.found.Screens.found;
import static com.evlavik.lifebutler365.found.Screens.map;
import static com.evlavik.lifebutler365.found.Screens.rows;
import static com.evlavik.lifebutler365.found.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying to open a shop and editing and resubmitting the application, from the Found tab.
 */
public class TenantsActivityTest extends ServerTestCase {

    /** Taps the Found tab's "tenants" label and opens the application screen it starts. */
    static TenantsActivity openTenants(MainActivity main) throws Exception {
        // found() returns null until a FindFragment is attached, so the wait covers the tab
        // switch.
        waitUntil(() -> found(main) != null);
        found(main).findViewById(R.id.tenants_tv).performClick();
        // The tap's started intent is checked for TenantsActivity before the screen is built from
        // it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TenantsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TenantsActivity.class, intent).setup().get();
    }

    /** Picks a photo (a new file) for the row that starts the picker. */
    static void pickPhoto(Activity activity, int row) throws Exception {
        // Tapping the row starts the picker for a result, which is captured below.
        activity.findViewById(row).performClick();
        // Each call makes a new temporary file, so the store photo and the licence photo are
        // separate files.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The result is delivered against the captured request intent, with RESULT_OK and one path
        // in EXTRA_RESULT_PATHS.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_PATHS, new String[]{photo.getPath()}));
        // This gives the screen's result handling a chance to run before the caller moves on.
        waitUntil(() -> true);
    }

    /** Opens the started screen for its result, lets the test work it, and hands its result back. */
    static void answer(Activity caller, Class<? extends Activity> type, ScreenWork<Activity> work) throws Exception {
        // The latest intent started for a result is checked against the expected screen before
        // that screen is built from it.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        work.run(screen);
        // The result code and result intent are read only after the screen is finishing, so they
        // are the ones it set on leaving.
        waitUntil(screen::isFinishing);
        shadowOf(caller).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitUntil(() -> true);
    }

    /**
     * This is a functional interface like Consumer, but its run may throw. That lets the lambdas
     * passed to answer call waitUntil, which throws Exception.
     */
    interface ScreenWork<T> {
        void run(T screen) throws Exception;
    }

    /** The uploaded file behind a URL of the upload store. */
    static boolean uploaded(String url) {
        return StubServer.files.containsKey("/shop/" + url.substring(url.lastIndexOf('/') + 1));
    }

    @Test
    public void appliesForAShop() throws Exception {
        // This token logs in as member 1, and the new shop is later found by memberId "1".
        loginWithToken("seed-token-1");
        // Fine location permission is granted before MainActivity is built, so it is already in
        // place when the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // The label reads the plain tenants string, which is the state before any shop has been
        // applied for.
        waitUntil(() -> found(main) != null && text(found(main), R.id.tenants_tv).equals(string(R.string.tenants)));
        TenantsActivity tenants = openTenants(main);

        pickPhoto(tenants, R.id.store_img_lyt);
        pickPhoto(tenants, R.id.license_lyt);
        ((EditText) tenants.findViewById(R.id.name_et)).setText("家安维修");
        ((EditText) tenants.findViewById(R.id.phone_et)).setText("13800000001");
        tenants.findViewById(R.id.cate_lyt).performClick();
        // Rows 1 and 3 are picked, and title_right confirms. The screen shows "家电维修,开锁换锁", and the
        // stored cateId is "2,4".
        answer(tenants, ChooseShopCateActivity.class, screen -> {
            RecyclerView cates = screen.findViewById(R.id.cate_list);
            waitUntil(() -> rows(cates).size() == 4);
            rows(cates).get(1).performClick();
            rows(cates).get(3).performClick();
            screen.findViewById(R.id.title_right).performClick();
        });
        assertEquals("家电维修,开锁换锁", text(tenants, R.id.cate_tv));
        tenants.findViewById(R.id.area_lyt).performClick();
        // The wait lasts until the area dialog has been shown and holds its NumberPickers.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !all(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), NumberPicker.class).isEmpty());
        AlertDialog areaDialog = ShadowAlertDialog.getLatestAlertDialog();
        all(areaDialog.getWindow().getDecorView(), NumberPicker.class).get(1).setValue(1);
        areaDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertEquals("浙江省-宁波市", text(tenants, R.id.area_tv));
        ((EditText) tenants.findViewById(R.id.address_et)).setText("海曙区中山路9号");
        tenants.findViewById(R.id.tag_lyt).performClick();
        answer(tenants, MapTagActivity.class, screen -> {
            // The tag screen is worked only once its map is centred on latitude 30.274085,
            // compared exactly.
            waitUntil(() -> map(screen.getWindow().getDecorView()).getMapStatus().target.latitude == 30.274085);
            map(screen.getWindow().getDecorView()).performMapClick(new LatLng(29.8720, 121.5500));
            screen.findViewById(R.id.title_right).performClick();
        });
        assertEquals(string(R.string.hasTag), text(tenants, R.id.tag_tv));

        // title_right submits the application. The screen finishes and shows the review toast.
        tenants.findViewById(R.id.title_right).performClick();
        waitUntil(tenants::isFinishing);
        assertEquals(string(R.string.shopReviewHint), latestToast());
        JSONObject shop = StubServer.find("shops", "memberId", "1");
        // The new shop has status "0". The member and the current user also get shopId and a shop
        // status of "0", and after the resume the Found label reads tenantsReview.
        assertEquals("0", shop.getString("status"));
        assertEquals("家安维修", shop.getString("name"));
        assertEquals("2,4", shop.getString("cateId"));
        assertEquals("宁波市", shop.getString("cityName"));
        assertEquals(29.872, shop.getDoubleValue("lat"), 1e-9);
        // Both the store photo URL and the licence photo URL must point to files held in
        // StubServer's upload store.
        assertTrue(uploaded(shop.getString("imgUrl")) && uploaded(shop.getString("busImg")));
        assertEquals(shop.getString("recordId"), StubServer.find("members", "recordId", "1").getString("shopId"));
        assertEquals(shop.getString("recordId"), App.getCurrentUser().getShopId());
        assertEquals("0", App.getCurrentUser().getShopStatus());

        // Pausing and resuming the main screen is what the test relies on to refresh the Found
        // label from the updated user.
        mainController.pause().resume();
        waitUntil(() -> text(found(main), R.id.tenants_tv).equals(string(R.string.tenantsReview)));
        // Once under review, tapping the label only shows the review toast. No new screen is
        // checked here.
        found(main).findViewById(R.id.tenants_tv).performClick();
        assertEquals(string(R.string.shopReviewHint), latestToast());
    }

    @Test
    public void resubmitsARejectedShop() throws Exception {
        // Member 1104 owns shop 4, whose rejected application is loaded into the form.
        loginWithToken("seed-token-1104");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        waitUntil(() -> found(main) != null && text(found(main), R.id.tenants_tv).equals(string(R.string.tenantsFailure)));
        TenantsActivity tenants = openTenants(main);
        assertEquals(string(R.string.tenantsFailure), text(tenants, R.id.actionbar_title));
        // The form loads its stored values asynchronously, so the test waits for the name before
        // editing.
        waitUntil(() -> text(tenants, R.id.name_et).equals("周记家电"));
        assertEquals(string(R.string.hasTag), text(tenants, R.id.tag_tv));
        assertEquals("浙江省-杭州市", text(tenants, R.id.area_tv));

        ((EditText) tenants.findViewById(R.id.name_et)).setText("周记家电二店");
        pickPhoto(tenants, R.id.store_img_lyt);
        // Submitting an existing application first shows a confirm dialog, which is a support
        // AlertDialog and is cast to that type.
        tenants.findViewById(R.id.title_right).performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(tenants::isFinishing);
        assertEquals(string(R.string.shopReviewHint), latestToast());
        JSONObject shop = StubServer.find("shops", "recordId", "4");
        assertEquals("0", shop.getString("status"));
        assertEquals("周记家电二店", shop.getString("name"));
        assertTrue(uploaded(shop.getString("imgUrl")));
        // Only the store photo was picked again, so busImg keeps its earlier URL. areaId and lat
        // also keep their stored values.
        assertEquals("https://localhost:8365/shop/s4-lic.jpg", shop.getString("busImg"));
        assertEquals("330100", shop.getString("areaId"));
        assertEquals(30.281, shop.getDoubleValue("lat"), 1e-9);
        // The resubmission sets shop status "0" on the shop, the member row and the current user.
        assertEquals("0", StubServer.find("members", "recordId", "1104").getString("shopStatus"));
        assertEquals("0", App.getCurrentUser().getShopStatus());

        mainController.pause().resume();
        waitUntil(() -> text(found(main), R.id.tenants_tv).equals(string(R.string.tenantsReview)));
    }
}
