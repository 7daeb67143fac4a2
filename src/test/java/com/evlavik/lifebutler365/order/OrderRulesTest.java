/*
 * Checks the order screens' failure paths one rule at a time. Most tests log in as seed member 1
 * and drive a screen. Between steps they change the server's tables directly, so that the next
 * step meets a different refusal. The three media tests run the same steps on both order screens,
 * built by orderScreens, and they reset toasts between screens so that one screen's message cannot
 * satisfy the next screen's wait. refusal posts an order straight to the server to show that the
 * server enforces the same rules as the screens.
 */
package com.evlavik.lifebutler365.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.model.request.PostOrderRequestObject;
import com.evlavik.lifebutler365.model.request.PostOrderRequestParam;
import com.evlavik.lifebutler365.model.response.PostOrderResponseObject;
import com.evlavik.lifebutler365.ui.activity.home.PayDepositActivity;
import com.evlavik.lifebutler365.ui.activity.home.QuickOrderActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceOrderActivity;
import com.evlavik.lifebutler365.utils.comm.FileUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static com.evlavik.lifebutler365.order.PayDepositActivityTest.enterPayPassword;
import static com.evlavik.lifebutler365.order.PayDepositActivityTest.open;
import static com.evlavik.lifebutler365.order.PayDepositActivityTest.postOrder;
import static com.evlavik.lifebutler365.order.QuickOrderActivityTest.chooseSeedAddress;
import static com.evlavik.lifebutler365.order.QuickOrderActivityTest.recordVoice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the order screens rest on: an order needs a service address of the member's own and some content;
 * the deposit from the balance needs the right pay password and enough money, and is paid once; a voice clip plays
 * after the one playing before was deleted. On both order screens the voice popup closed mid-recording records anew,
 * a recording that cannot start is reported, and a video whose thumbnail cannot be written is left out.
 */
public class OrderRulesTest extends ServerTestCase {

    @Test
    public void orderNeedsOwnAddressAndSomeContent() throws Exception {
        // Counted first, so the end can show that neither the screen nor the refused posts stored
        // an order.
        int orders = StubServer.rows("orders").size();
        loginWithToken("seed-token-1");
        QuickOrderActivity order = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();
        // With no address chosen, the submit is stopped before anything else is checked.
        order.findViewById(R.id.submit_tv).performClick();
        assertEquals(string(R.string.chooseLocation), latestToast());

        waitUntil(() -> true);
        chooseSeedAddress(order);
        order.findViewById(R.id.time_lyt).performClick();
        // The time dialog is accepted with whatever it preselects, so time_tv gets a value without
        // picking one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !((TextView) order.findViewById(R.id.time_tv)).getText().toString().isEmpty());
        // Address and time are now set, but no text or media, so the content rule is the one that
        // trips.
        order.findViewById(R.id.submit_tv).performClick();
        assertEquals(string(R.string.finishAtLeastOne), latestToast());

        // the server keeps the same rules: another member's address, or nothing to do
        StubServer.find("addresses", "recordId", "1").put("memberId", "2");
        // Seed address 1 now belongs to member 2, so member 1's order is refused for its address
        // even though it carries text.
        assertEquals("请选择服务地址", refusal("1", "Leaking tap"));
        // The address is given back to member 1 so the next refusal can only be about content; a
        // single space counts as no text.
        StubServer.find("addresses", "recordId", "1").put("memberId", "1");
        assertEquals("请至少填写文字、图片、视频或语音中的一项", refusal("1", " "));
        assertEquals(orders, StubServer.rows("orders").size());
    }

    @Test
    public void balanceDepositNeedsPasswordAndMoneyAndIsPaidOnce() throws Exception {
        loginWithToken("seed-token-1");
        String orderId = postOrder();
        PayDepositActivity pay = open(orderId);
        pay.findViewById(R.id.pay_balance_rb).performClick();
        pay.findViewById(R.id.sure_tv).performClick();
        // An empty password is rejected on the device: its toast is checked at once, without
        // waiting for the server.
        enterPayPassword("");
        assertEquals(string(R.string.inputPayPassword), latestToast());

        enterPayPassword("000000");
        // A wrong password goes to the server, so the test waits for its reply.
        waitUntil(() -> string(R.string.payPwdError).equals(latestToast()));

        // A balance of 20 is below the deposit of 50, and the record count is taken so a stray
        // debit would show.
        StubServer.find("members", "recordId", "1").put("money", 20);
        int records = StubServer.rows("moneyRecords").size();
        pay.findViewById(R.id.sure_tv).performClick();
        enterPayPassword("123456");
        waitUntil(() -> "余额不足".equals(latestToast()));
        // The refused payment leaves the balance, the order's pay date and the money records all
        // untouched.
        assertEquals(20, StubServer.find("members", "recordId", "1").getIntValue("money"));
        assertTrue(StubServer.find("orders", "orderId", orderId).getString("paydate").isEmpty());
        assertEquals(records, StubServer.rows("moneyRecords").size());

        // once paid through WeChat, the balance is not charged again
        StubServer.find("members", "recordId", "1").put("money", 500);
        // Marks member 1's payment for this order as paid, as a WeChat payment would; the balance
        // of 500 would cover the deposit, so only the paid state can cause the refusal.
        StubServer.markPaid("1", orderId);
        waitUntil(() -> true);
        pay.findViewById(R.id.sure_tv).performClick();
        enterPayPassword("123456");
        waitUntil(() -> "保证金已支付".equals(latestToast()));
        assertEquals(500, StubServer.find("members", "recordId", "1").getIntValue("money"));
        // The refused second payment leaves the deposit screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void deletingThePlayingClipLeavesTheOtherPlayable() throws Exception {
        loginWithToken("seed-token-1");
        // Storage and microphone must be granted before the screen opens, or recording is not
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ServiceOrderActivity order = ServiceOrderActivityTest.open();
        ListView voices = order.findViewById(R.id.voice_list);
        for (int clip = 1; clip <= 2; clip++) {
            waitUntil(() -> true);
            // Two clips of 2 seconds each, with the looper given a turn before each one.
            recordVoice(order, 2);
        }
        waitUntil(() -> voices.getChildCount() == 2);
        // Each recording is given a 2000 ms length in ShadowMediaPlayer; without registered media
        // info the shadow player cannot prepare the file.
        for (File recording : FileUtils.getTempDir(order).listFiles()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }

        // Starts playing the second clip, then deletes that clip while it plays.
        voices.performItemClick(voices.getChildAt(1), 1, 1);
        waitUntil(() -> true);
        voices.getChildAt(1).findViewById(R.id.delete_tv).performClick();
        waitUntil(() -> voices.getChildCount() == 1);
        // The remaining clip must still start; its play image turning into an AnimationDrawable
        // shows that playback began.
        voices.performItemClick(voices.getChildAt(0), 0, 0);
        waitUntil(() -> true);
        assertTrue(((ImageView) voices.getChildAt(0).findViewById(R.id.play_img)).getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void voicePopupClosedWhileRecordingRecordsAnew() throws Exception {
        for (Activity order : orderScreens()) {
            waitUntil(() -> true);
            order.findViewById(R.id.record_voice_tv).performClick();
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ImageView record = pop.getContentView().findViewById(R.id.record_img);
            record.performClick();
            // Dismissing the popup while recording is the case under test.
            pop.dismiss();
            waitUntil(() -> true);
            order.findViewById(R.id.record_voice_tv).performClick();
            // The assertion reads the popup captured before dismissing, so it holds only while the
            // screen reuses one popup; bottom_lyt is hidden again, as before any recording.
            assertEquals(View.INVISIBLE, pop.getContentView().findViewById(R.id.bottom_lyt).getVisibility());
            record.performClick();
            // The record image shows audio_ing_btn, which means a new recording started.
            assertEquals(R.mipmap.audio_ing_btn, shadowOf(record.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void recordingWithNoRoomForItsFileIsReported() throws Exception {
        // a file stands where the recordings' folder should be, so no recording file can be made
        File temp = FileUtils.getTempDir(RuntimeEnvironment.getApplication());
        // The folder is deleted and an empty file is made at its path; the assertion makes sure
        // both steps worked.
        assertTrue(temp.delete() && temp.createNewFile());
        for (Activity order : orderScreens()) {
            waitUntil(() -> true);
            // Cleared for each screen so that the first screen's failure toast cannot satisfy the
            // second screen's wait.
            ShadowToast.reset();
            order.findViewById(R.id.record_voice_tv).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.record_img).performClick();
            waitUntil(() -> "录制失败".equals(latestToast()));
        }
    }

    @Test
    public void videoWhoseThumbnailCannotBeWrittenIsLeftOut() throws Exception {
        // a file stands where the pictures folder should be, so no thumbnail can be written
        File pictures = new File(FileUtils.createPhotoPath(RuntimeEnvironment.getApplication())).getParentFile();
        // Both steps must succeed, or the test would not cover the failing write.
        assertTrue(pictures.delete() && pictures.createNewFile());
        String video = QuickOrderActivityTest.file("v.mp4");
        // A frame is registered for the video so that making the thumbnail succeeds and only
        // saving it fails.
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        for (Activity order : orderScreens()) {
            ShadowToast.reset();
            GridView videos = order.findViewById(R.id.video_grid);
            // The first cell of the video grid is the add cell, which opens the popup offering a
            // local video.
            videos.getChildAt(0).findViewById(R.id.id_pic).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.local_video_tv).performClick();
            QuickOrderActivityTest.pick(order, video);
            waitUntil(() -> "视频封面保存失败".equals(latestToast()));
            // One cell means only the add cell is left, so the video was not added.
            assertEquals(1, videos.getAdapter().getCount());
        }
    }

    /** Both order screens, with the storage and microphone granted. */
    private static Activity[] orderScreens() {
        // The quick order screen is built directly, and the service order screen through its own
        // test's open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return new Activity[]{Robolectric.buildActivity(QuickOrderActivity.class).setup().get(), ServiceOrderActivityTest.open()};
    }

    /** The message c=10110 refuses a text-only quick order with. */
    private static String refusal(String addrId, String info) throws Exception {
        // The same post as PayDepositActivityTest.postOrder, with the address and text given by
        // the caller.
        PostOrderRequestParam param = new PostOrderRequestParam();
        param.setAddrId(addrId);
        param.setServiceDate("2026-06-01 09:00");
        param.setInfo(info);
        param.setOrderType("1");
        PostOrderRequestObject request = new PostOrderRequestObject();
        request.setParam(param);
        AtomicReference<String> message = new AtomicReference<>();
        new HttpTool(RuntimeEnvironment.getApplication()).post(request, "http://203.0.113.1/lifekeeper365_interface/api?c=10110",
                new HttpTool.HttpCallBack<PostOrderResponseObject>() {
                    @Override
                    public void onSuccess(PostOrderResponseObject resp) {
                        // A success becomes the message "accepted", so an order the server wrongly
                        // takes fails the equality instead of leaving the wait hanging.
                        message.set("accepted");
                    }

                    @Override
                    public void onError(String msg, String errorCode) {
                        message.set(msg);
                    }
                });
        // Either callback ends the wait.
        waitUntil(() -> message.get() != null);
        return message.get();
    }
}
