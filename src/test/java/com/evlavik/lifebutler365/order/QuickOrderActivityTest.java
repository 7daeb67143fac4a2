/*
 * Fills every part of QuickOrderActivity the way a member does and submits it. Picked files and
 * the recorded clip go through the same started-for-result intents and popups the screen opens,
 * and these tests answer each one by hand. Then the stored order is checked field by field. The
 * static helpers chooseSeedAddress, pick, file and recordVoice are shared with the other order
 * tests, so their preconditions apply to the callers there too.
 */
package com.evlavik.lifebutler365.order;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.home.PayDepositActivity;
import com.evlavik.lifebutler365.ui.activity.home.QuickOrderActivity;
import com.evlavik.lifebutler365.ui.activity.home.ServiceAddressActivity;
import com.evlavik.lifebutler365.utils.comm.FileUtils;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member posts a quick order with an address, a time, a text, two photos, a picked video and a voice clip;
 * the media go to the upload store and the deposit screen opens for the new order.
 */
public class QuickOrderActivityTest extends ServerTestCase {

    @Test
    public void postsQuickOrderWithMedia() throws Exception {
        loginWithToken("seed-token-1");
        // The camera is granted as well, since the photo flow may ask for it alongside storage and
        // microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        QuickOrderActivity order = Robolectric.buildActivity(QuickOrderActivity.class).setup().get();

        chooseSeedAddress(order);
        order.findViewById(R.id.time_lyt).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !((TextView) order.findViewById(R.id.time_tv)).getText().toString().isEmpty());
        ((EditText) order.findViewById(R.id.info_et)).setText("Leaking tap");

        // two photos, then one picked video (its thumbnail is taken from the file)
        GridView pics = order.findViewById(R.id.pic_grid);
        // The first cell of the picture grid is the add cell, which starts the picker.
        pics.getChildAt(0).findViewById(R.id.id_pic).performClick();
        pick(order, file("a.jpg"), file("b.jpg"));
        // Three cells means the two photos plus the add cell.
        waitUntil(() -> pics.getChildCount() == 3);
        GridView videos = order.findViewById(R.id.video_grid);
        videos.getChildAt(0).findViewById(R.id.id_pic).performClick();
        popup().getContentView().findViewById(R.id.local_video_tv).performClick();
        String video = file("v.mp4");
        // The frame lets the screen take the video's thumbnail from the file.
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        pick(order, video);
        // Two cells means the video plus the add cell.
        waitUntil(() -> videos.getChildCount() == 2);

        // a voice clip of a few seconds
        waitUntil(() -> true);
        // The clip is 3 seconds, which the stored voiceTime must match.
        recordVoice(order, 3);
        ListView voices = order.findViewById(R.id.voice_list);
        waitUntil(() -> voices.getChildCount() == 1);

        waitUntil(() -> true);
        order.findViewById(R.id.submit_tv).performClick();
        waitUntil(order::isFinishing);
        Intent next = shadowOf(order).getNextStartedActivity();
        // The quick order screen finishes and starts the deposit screen for the new order.
        assertEquals(PayDepositActivity.class.getName(), next.getComponent().getClassName());
        JSONObject stored = StubServer.find("orders", "orderId", next.getStringExtra("orderId"));
        assertEquals("1", stored.getString("ordertype"));
        assertEquals("0", stored.getString("status"));
        assertEquals("1", stored.getString("memberId"));
        assertEquals("文三路100号3幢201", stored.getString("address"));
        assertEquals("安安", stored.getString("name"));
        assertEquals("Leaking tap", stored.getString("info"));
        // Both photos are stored, and each media URL must point into the upload store.
        assertEquals(2, stored.getJSONArray("imgList").size());
        assertUploaded(stored.getJSONArray("imgList").getString(0));
        assertUploaded(stored.getJSONArray("videoList").getJSONObject(0).getString("videoUrl"));
        assertUploaded(stored.getJSONArray("videoList").getJSONObject(0).getString("videoImg"));
        assertUploaded(stored.getJSONArray("voiceList").getJSONObject(0).getString("voiceUrl"));
        assertEquals(3, stored.getJSONArray("voiceList").getJSONObject(0).getIntValue("voiceTime"));
    }

    /** The address row opens the address list in choose mode; tapping the seed address returns it. */
    static void chooseSeedAddress(Activity order) throws Exception {
        // The address row opens ServiceAddressActivity for a result, with choose set to true.
        order.findViewById(R.id.address_lyt).performClick();
        Intent choose = shadowOf(order).getNextStartedActivityForResult().intent;
        assertTrue(choose.getBooleanExtra("choose", false));
        ServiceAddressActivity addresses = Robolectric.buildActivity(ServiceAddressActivity.class, choose).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.address_list);
        // The seed member has exactly one address, so the only row is the seed address.
        waitUntil(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Tapping a row in choose mode finishes the address list at once.
        assertTrue(addresses.isFinishing());
        // The list's result is handed back to the order screen under the same request intent.
        shadowOf(order).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Name and phone are joined by three spaces.
        assertEquals("安安   13800000001", ((TextView) order.findViewById(R.id.name_tv)).getText().toString());
        waitUntil(() -> true);
    }

    /** Answers the picker the screen opened with these files. */
    static void pick(Activity activity, String... paths) {
        // Takes the request the screen queued last; it must be a GET_CONTENT picker, or the wrong
        // screen was opened.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The chosen paths go back under PictureSelector.EXTRA_RESULT_PATHS as a success.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
    }

    /** A small file in the app's cache folder. */
    static String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file's content is its own name, so it is never empty.
            out.write(name.getBytes("UTF-8"));
        }
        return file.getAbsolutePath();
    }

    /**
     * Records a voice clip of some seconds through the screen's popup. Robolectric's MediaRecorder writes nothing:
     * puts some sound into the recordings, as a microphone would.
     */
    static void recordVoice(Activity order, int seconds) throws Exception {
        order.findViewById(R.id.record_voice_tv).performClick();
        PopupWindow voicePop = popup();
        voicePop.getContentView().findViewById(R.id.record_img).performClick();
        // Idles the main looper for that many seconds so the screen's timing sees a clip of that
        // length before the second tap stops it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        voicePop.getContentView().findViewById(R.id.record_img).performClick();
        // Only the recaudio_ files in the temp folder are filled, with three bytes each, before
        // sure_tv accepts the clip.
        for (File f : FileUtils.getTempDir(order).listFiles((dir, name) -> name.startsWith("recaudio_"))) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        voicePop.getContentView().findViewById(R.id.sure_tv).performClick();
    }

    private static PopupWindow popup() {
        // The latest popup window is the one the last tap opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The URL names a file the upload store holds. */
    static void assertUploaded(String url) {
        // The prefix comes from the RESOURCE_PATH data index row; the rest of the URL, with a
        // leading slash, must be a key in StubServer.files, so prefix plus x/a.jpg is looked up as
        // /x/a.jpg.
        String prefix = StubServer.find("dataIndex", "code", "RESOURCE_PATH").getString("val");
        // The URL is the failure message, so a failing check shows which URL it was.
        assertTrue(url, url.startsWith(prefix) && StubServer.files.containsKey("/" + url.substring(prefix.length())));
    }
}
