/*
 * Drives ServiceOrderActivity from a logged-in member to the stored order, reusing the address,
 * picker, file and upload helpers of QuickOrderActivityTest. open builds the activity with the
 * seeded service s100 as its "service" extra, in the same way for both tests. postsServiceOrder
 * first loads App's data index through HttpTool, because the upload folder comes from it. It then
 * fills every field, submits, and reads the created order back by the orderId passed to the
 * deposit screen. The camera test calls onRequestPermissionsResult directly, first with a denial
 * and then with an empty result.
 */
package com.evlavik.lifebutler365.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.base.App;
import com.evlavik.lifebutler365.model.request.BaseRequestObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseObject;
import com.evlavik.lifebutler365.model.response.DataIndexResponseParam;
import com.evlavik.lifebutler365.model.response.ServiceListResponseParam;
import com.evlavik.lifebutler365.ui.activity.WebActivity;
import com.evlavik.lifebutler365.ui.activity.home.PayDepositActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceOrderActivity;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

import static com.evlavik.lifebutler365.order.QuickOrderActivityTest.assertUploaded;
import static com.evlavik.lifebutler365.order.QuickOrderActivityTest.chooseSeedAddress;
import static com.evlavik.lifebutler365.order.QuickOrderActivityTest.file;
import static com.evlavik.lifebutler365.order.QuickOrderActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member orders a listed service with an address, a time, a text and two photos; the deposit screen opens,
 * the calling list gets RESULT_OK and the stored order names the service. Without the camera no video recorder opens.
 */
public class ServiceOrderActivityTest extends ServerTestCase {

    /**
     * Fills in and submits a service order, then checks the deposit screen, the result code and
     * the stored order fields.
     */
    @Test
    public void postsServiceOrder() throws Exception {
        loginWithToken("seed-token-1");
        // Must run before any photo is picked, since uploads need the folder held in the data
        // index.
        loadDataIndex();
        ServiceOrderActivity order = open();
        // The type label shows the name of the service passed in the extra.
        assertEquals("水管维修", ((TextView) order.findViewById(R.id.type_tv)).getText().toString());

        order.findViewById(R.id.check_details_lyt).performClick();
        // getNextStartedActivity consumes the intent, so the details screen is not seen again by
        // the later lookup of the deposit screen.
        Intent web = shadowOf(order).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The details screen gets the service's description text as its "content" extra.
        assertEquals("上门费30元，材料另计", web.getStringExtra("content"));
        waitUntil(() -> true);

        chooseSeedAddress(order);
        order.findViewById(R.id.time_lyt).performClick();
        // Accepts whatever time the dialog preselects; only a non-empty label is required.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !((TextView) order.findViewById(R.id.time_tv)).getText().toString().isEmpty());
        ((EditText) order.findViewById(R.id.info_et)).setText("The kitchen pipe drips");
        GridView pics = order.findViewById(R.id.pic_grid);
        // The first grid cell is the add cell that opens the picker answered by pick.
        pics.getChildAt(0).findViewById(R.id.id_pic).performClick();
        pick(order, file("a.jpg"), file("b.jpg"));
        // Two picked photos plus the add cell make three children.
        waitUntil(() -> pics.getChildCount() == 3);

        order.findViewById(R.id.submit_tv).performClick();
        waitUntil(order::isFinishing);
        // The activity sets RESULT_OK for the service list that opened it before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(PayDepositActivity.class.getName(), next.getComponent().getClassName());
        // The deposit screen's orderId extra is the key for the order the server stored.
        JSONObject stored = StubServer.find("orders", "orderId", next.getStringExtra("orderId"));
        assertEquals("0", stored.getString("ordertype"));
        assertEquals("s100", stored.getString("serviceId"));
        assertEquals("水管维修", stored.getString("serviceName"));
        assertEquals("The kitchen pipe drips", stored.getString("info"));
        // Index 1 is the second photo, b.jpg, which must have reached the stub's uploads.
        assertUploaded(stored.getJSONArray("imgList").getString(1));
    }

    /**
     * Checks that a camera denial shows the video-permission toast and starts no recorder.
     */
    @Test
    public void deniedCameraOpensNoVideoRecorder() throws Exception {
        ServiceOrderActivity order = open();
        ((GridView) order.findViewById(R.id.video_grid)).getChildAt(0).findViewById(R.id.id_pic).performClick();
        // The video cell opens a popup; its shoot-video item triggers the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shoot_video_tv).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(order).getLastRequestedPermission();
        // Three permissions are asked; denying only the last is enough to block the recorder.
        order.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // the last screen started is still the permission request
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(order).getNextStartedActivity().getAction());
        // The denial is reported by the settings-hint toast.
        assertEquals(string(R.string.settingVideoPermission), latestToast());
        // a cancelled request hands back no results
        ShadowToast.reset();
        // An empty grant array, as a cancelled request returns, leads to the same toast.
        order.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);
        assertEquals(string(R.string.settingVideoPermission), latestToast());
    }

    /** ServiceOrderActivity as the service list opens it for the seeded service s100. */
    static ServiceOrderActivity open() {
        // The stored service row is turned into the response type through fastjson, so the extra
        // matches what the list passes.
        ServiceListResponseParam service = StubServer.find("services", "objId", "s100").toJavaObject(ServiceListResponseParam.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderActivity.class).putExtra("service", service);
        return Robolectric.buildActivity(ServiceOrderActivity.class, start).setup().get();
    }

    /** The data index as the start screen loads it (c=1023): the upload folder comes from there. */
    private static void loadDataIndex() throws Exception {
        // Posts an empty base request to command 1023, the data index the start screen loads.
        new HttpTool(RuntimeEnvironment.getApplication()).post(new BaseRequestObject(), "http://203.0.113.1/lifekeeper365_interface/api?c=1023",
                new HttpTool.HttpCallBack<DataIndexResponseObject>() {
                    @Override
                    public void onSuccess(DataIndexResponseObject resp) {
                        // Every code and val pair goes into App's data index map.
                        for (DataIndexResponseParam data : resp.getList()) {
                            App.getDataIndex().put(data.getCode(), data.getVal());
                        }
                    }

                    @Override
                    public void onError(String message, String errorCode) {
                        throw new AssertionError(message);
                    }
                });
        // Polls until at least one entry has arrived, since the callback runs asynchronously.
        waitUntil(() -> App.getDataIndex().size() > 0);
    }
}
