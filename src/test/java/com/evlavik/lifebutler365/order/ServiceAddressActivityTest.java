/*
 * Drives the service-address screens against the stub server. The list activity starts the add and
 * edit screens for result; the test builds each started screen from its intent, fills it in and
 * hands the result back with receiveResult. It then checks both the rows on screen and the rows
 * stored on the server. The addAddress helper chains the district dialog, the map screen and the
 * form. Both tests rely on the seeded member already having one address, so added rows start at
 * index 1.
 */
package com.evlavik.lifebutler365.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.home.AddServiceAddressActivity;
import com.evlavik.lifebutler365.ui.activity.home.EditServiceAddressActivity;
import com.evlavik.lifebutler365.ui.activity.home.PositioningActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member manages the service addresses: adds A and B (district, map place), makes B the default,
 * changes A's house number and deletes A; a failed delete is told, and a pull shows the server's list even when empty.
 */
public class ServiceAddressActivityTest extends ServerTestCase {

    /**
     * Adds two addresses, moves the default to the second, edits the first, then deletes it,
     * checking the server after each step.
     */
    @Test
    public void addsEditsSetsDefaultAndDeletesAddresses() throws Exception {
        // The seeded token logs in a member who has one address, the single row waited for below.
        loginWithToken("seed-token-1");
        // Granted before any screen opens, so the positioning screen reached through addAddress
        // has the location permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ServiceAddressActivity list = Robolectric.buildActivity(ServiceAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.address_list);
        // The seeded row sits at index 0, so Ann lands at index 1 and Bob at index 2.
        waitUntil(() -> rows.getChildCount() == 1);

        addAddress(list, "Ann", "13900000001", "5-101", "文三路1号");
        waitUntil(() -> rows.getChildCount() == 2);
        addAddress(list, "Bob", "13900000002", "6-202", "文三路2号");
        waitUntil(() -> rows.getChildCount() == 3);
        // The name row joins contact name and phone with three spaces.
        assertEquals("Bob   13900000002", text(rows.getChildAt(2), R.id.name_tv));
        assertEquals("文三路2号", text(rows.getChildAt(2), R.id.address_tv));
        // The stored district is the last part of the picker's default choice, accepted in
        // addAddress.
        assertEquals("西湖区", stored("Ann", "areaName"));

        // B becomes the default
        rows.getChildAt(2).findViewById(R.id.default_ll).performClick();
        // Polls the drawable's resource id because the check mark only changes after the server
        // answers the default request.
        waitUntil(() -> R.drawable.checked == shadowOf(((ImageView) rows.getChildAt(2).findViewById(R.id.default_iv)).getDrawable()).getCreatedFromResId());
        assertEquals("1", stored("Bob", "isDefault"));
        // Row 0, the seeded address, now shows unchecked; the end of the test confirms its stored
        // isDefault is "0".
        assertEquals(R.drawable.unchecked, shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.default_iv)).getDrawable()).getCreatedFromResId());

        // manage: edit A's house number and contact name
        list.findViewById(R.id.title_right).performClick();
        // The title button switches the list into manage mode, which makes each row's edit bar
        // visible.
        waitUntil(() -> rows.getChildAt(1).findViewById(R.id.edit_lyt).getVisibility() == View.VISIBLE);
        rows.getChildAt(1).findViewById(R.id.edit_tv).performClick();
        // The edit screen is started for result, and its intent carries the row's data, so the
        // house number is prefilled.
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        EditServiceAddressActivity edit = Robolectric.buildActivity(EditServiceAddressActivity.class, editIntent).setup().get();
        assertEquals("5-101", ((EditText) edit.findViewById(R.id.door_num_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.door_num_et)).setText("5-102");
        ((EditText) edit.findViewById(R.id.name_et)).setText("Anna");
        edit.findViewById(R.id.save_tv).performClick();
        waitUntil(edit::isFinishing);
        // Activities built separately by Robolectric do not pass results to each other, so
        // RESULT_OK is delivered to the list by hand to make it reload.
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
        // From here Ann's stored row is found under the new name "Anna".
        waitUntil(() -> text(rows.getChildAt(1), R.id.name_tv).equals("Anna   13900000001"));
        assertEquals("5-102", stored("Anna", "houseNum"));

        // delete A after confirming
        rows.getChildAt(1).findViewById(R.id.delete_tv).performClick();
        // The delete tap only opens a confirmation; nothing is sent until the positive button is
        // pressed.
        assertEquals(string(R.string.sureDeleteThis), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Three rows become two once the delete succeeds.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("Bob   13900000002", text(rows.getChildAt(1), R.id.name_tv));
        assertNull(StubServer.find("addresses", "name", "Anna"));
        assertEquals("0", StubServer.find("addresses", "recordId", "1").getString("isDefault"));
    }

    /**
     * Forces a delete to fail with the server down, then shows that a pull-to-refresh replaces the
     * list with an empty server list.
     */
    @Test
    public void failedDeleteIsToldAndRefreshShowsAnEmptyList() throws Exception {
        loginWithToken("seed-token-1");
        ServiceAddressActivity list = Robolectric.buildActivity(ServiceAddressActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.address_list);
        waitUntil(() -> rows.getChildCount() == 1);
        // Manage mode is needed to reveal the row's delete button.
        list.findViewById(R.id.title_right).performClick();
        // With the stub stopped, the delete request after confirmation gets no answer.
        StubServer.stop();
        rows.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The failure is reported as a network-error toast.
        waitUntil(() -> "网络连接失败，请稍后再试".equals(latestToast()));
        // The row stays, since nothing was removed.
        assertEquals(1, rows.getChildCount());

        // the member's addresses were deleted elsewhere: a pull empties the list
        StubServer.start();
        // Emptying the server's address table makes the refresh return zero rows.
        StubServer.rows("addresses").clear();
        SwipeRefreshLayout refresh = list.findViewById(R.id.refresh_lyt);
        // setRefreshing does not call the listener, so the listener is read from the private
        // mListener field and invoked directly.
        refresh.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The activity clears the spinner when the refresh finishes, which marks the reload as
        // done.
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** Add: district picker (first province, city, district), place on the map, then the form. */
    private void addAddress(ServiceAddressActivity list, String name, String phone, String houseNum, String place) throws Exception {
        // Waits with a condition that already holds before the add button is tapped.
        waitUntil(() -> true);
        list.findViewById(R.id.add_address_tv).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddServiceAddressActivity add = Robolectric.buildActivity(AddServiceAddressActivity.class, addIntent).setup().get();
        add.findViewById(R.id.area_tv).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the loading spinner is skipped and the
        // wait ends on the district picker itself.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The positive button accepts the picker's preselected province, city and district.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertEquals("浙江省-杭州市-西湖区", text(add.getWindow().getDecorView(), R.id.area_tv));
        // Reset so the next add does not find this dialog as the latest one.
        ShadowAlertDialog.reset();

        waitUntil(() -> true);
        add.findViewById(R.id.cbs_tv).performClick();
        Intent placeIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        PositioningActivity positioning = Robolectric.buildActivity(PositioningActivity.class, placeIntent).setup().get();
        MapView map = positioning.findViewById(R.id.map_view);
        // An info window on the map is the sign that the positioning screen has finished its first
        // placement.
        waitUntil(() -> map.getMap().getShownInfoWindow() != null);
        // The tapped latitude 30.28 is the value checked on the stored row after saving.
        map.getMap().performMapClick(new LatLng(30.28, 120.13));
        ((EditText) positioning.findViewById(R.id.address_et)).setText(place);
        positioning.findViewById(R.id.title_right).performClick();
        // Passes the positioning screen's own result code and intent back to the add screen, which
        // then shows the typed place.
        shadowOf(add).receiveResult(placeIntent, shadowOf(positioning).getResultCode(), shadowOf(positioning).getResultIntent());
        assertEquals(place, text(add.getWindow().getDecorView(), R.id.cbs_tv));

        ((EditText) add.findViewById(R.id.door_num_et)).setText(houseNum);
        ((EditText) add.findViewById(R.id.name_et)).setText(name);
        ((EditText) add.findViewById(R.id.phone_et)).setText(phone);
        add.findViewById(R.id.save_tv).performClick();
        // The add screen finishes only after the server accepts the save.
        waitUntil(add::isFinishing);
        // Compared with a tolerance of 1e-6 because latitude is stored as a double.
        assertEquals(30.28, StubServer.find("addresses", "name", name).getDoubleValue("lat"), 1e-6);
        // No data is passed back; callers wait for the list's row count to grow.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
    }

    /**
     * Reads a TextView's text; the id must name a TextView inside parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A field of the stored address with this contact name. */
    private static String stored(String name, String key) {
        // Finds the stored address by contact name, so a missing name fails here with a null row.
        return StubServer.find("addresses", "name", name).getString(key);
    }
}
