/*
 * Runs the evaluation flow against the stub server: from the order list's evaluate button into the
 * form, back to the list with the form's result, then on to the my-comments list. A second test
 * uses the same form inside the payment success screen and uploads a photo. The list asks for the
 * form with a result request, so the test starts the form from that intent itself and later hands
 * the form's result code and intent back to the list.
 */
package com.evlavik.lifebutler365.myorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.my.EvaluateActivity;
import com.evlavik.lifebutler365.ui.activity.my.MyCommentsActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderListActivity;
import com.evlavik.lifebutler365.ui.activity.my.PaymentSuccessActivity;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Evaluate a completed order with 4 stars, two labels and a text; the button leaves the row and the comment
 * is among my master reviews; the same form after a payment uploads the photos picked for it and sends them along.
 */
public class EvaluateTest extends OrderScreensTestCase {

    @Test
    public void evaluatesACompletedOrder() throws Exception {
        OrderListActivity orders = start(OrderListActivity.class, fromMe(R.id.my_order_tv));
        RecyclerView whole = tab(orders, 0);
        waitUntil(() -> rows(whole).size() == 12);
        // On order 10009, completed but not yet evaluated, the second status button is the
        // evaluate one.
        orderRow(whole, "10009").findViewById(R.id.pay_status_tv2).performClick();
        IntentForResult toEvaluate = shadowOf(orders).getNextStartedActivityForResult();
        EvaluateActivity activity = start(EvaluateActivity.class, toEvaluate.intent);
        assertEquals(string(R.string.Completion_time) + "   2026-03-18 15:00:00", text(activity, R.id.finish_date_tv));
        RecyclerView labels = activity.findViewById(R.id.label_gv);
        waitUntil(() -> rows(labels).size() == 3);
        // Three labels load, and tapping every one but the skipped label selects exactly two. The
        // review row later shows those two joined with a slash.
        for (View label : rows(labels)) {
            if (!text(label, R.id.label_bt).equals("热情")) {
                label.findViewById(R.id.label_bt).performClick();
            }
        }
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(4);
        // A rating of 4 must switch the caption to the Very satisfied text as soon as it is set.
        assertEquals(string(R.string.Very_satisfied), text(activity, R.id.rating_tv));
        ((EditText) activity.findViewById(R.id.content_ev)).setText("干活利索");
        activity.findViewById(R.id.submit_tv).performClick();
        waitUntil(activity::isFinishing);

        // The finished form's result is handed back here. The list then reloads and must keep all
        // 12 rows while hiding the evaluate button of 10009.
        shadowOf(orders).receiveResult(toEvaluate.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        waitUntil(() -> rows(whole).size() == 12 && !shown(orderRow(whole, "10009"), R.id.pay_status_tv2));
        // The stored review ties order 10009 to master 12, and the order itself is flagged with
        // isComment "1".
        JSONObject comment = StubServer.find("masterComments", "orderId", "10009");
        assertEquals("12", comment.getString("masterId"));
        assertEquals("1", StubServer.find("orders", "orderId", "10009").getString("isComment"));

        MyCommentsActivity comments = start(MyCommentsActivity.class, null);
        RecyclerView reviews = tab(comments, 0);
        // The new review joins the two existing ones and is listed first; its memberId field shows
        // the order number.
        waitUntil(() -> rows(reviews).size() == 3);
        View row = rows(reviews).get(0);
        assertEquals("10009", text(row, R.id.memberId_tv));
        assertEquals(string(R.string.Very_satisfied), text(row, R.id.score_tv));
        assertEquals("准时/整洁", text(row, R.id.label_arr_tv));
        assertEquals("干活利索", text(row, R.id.content_tv));
    }

    @Test
    public void aReviewAfterPaymentSendsItsPhotos() throws Exception {
        loginWithToken("seed-token-1");
        // PaymentSuccessActivity carries the same rating, text and photo controls. The pay method
        // text turning into the balance label marks that the order has loaded.
        PaymentSuccessActivity activity = start(PaymentSuccessActivity.class, new Intent().putExtra("orderId", "10009"));
        waitUntil(() -> text(activity, R.id.pay_method_tv).equals(string(R.string.balancePay)));
        ((GridView) activity.findViewById(R.id.pic_grid)).getChildAt(0).findViewById(R.id.id_pic).performClick();
        // Tapping the first photo cell starts a picker for a result. Instead of running the
        // picker, the test returns a three-byte temp file as its only picked path.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("review", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_PATHS, new String[]{photo.getPath()}));
        ((RatingBar) activity.findViewById(R.id.rating_bar)).setRating(5);
        ((EditText) activity.findViewById(R.id.content_ev)).setText("很满意");
        // The condition holds at once, so this call only lets waitUntil run its own steps before
        // the submit.
        waitUntil(() -> true);
        activity.findViewById(R.id.submit_tv).performClick();
        waitUntil(activity::isFinishing);

        // Exactly one image name is stored with the review, and some file uploaded to the stub
        // server has a path ending in that name, which ties the upload to the review.
        JSONArray photos = StubServer.find("masterComments", "orderId", "10009").getJSONArray("imgList");
        assertEquals(1, photos.size());
        assertTrue(StubServer.files.keySet().stream().anyMatch(path -> path.endsWith("/" + photos.getString(0))));
    }
}
