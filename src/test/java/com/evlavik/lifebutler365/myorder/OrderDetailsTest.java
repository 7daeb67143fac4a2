/*
 * Opens OrderDetailsActivity for one order per status and checks the fields and controls each
 * status shows, together with the media and call actions. Media addresses share one base and are
 * registered with ShadowMediaPlayer before any screen plays them, so the fake players know each
 * clip's length. Screens opened by taps are started by the test from the recorded intent.
 */
package com.evlavik.lifebutler365.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.PicturePreviewActivity;
import com.evlavik.lifebutler365.ui.activity.VideoPlayActivity;
import com.evlavik.lifebutler365.ui.activity.my.CancelMasterListActivity;
import com.evlavik.lifebutler365.ui.activity.my.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's details in each status; photos open the preview, the video plays, the voice clip plays, pauses
 * and resumes, the master can be called and the dropped-masters link opens their list.
 */
public class OrderDetailsTest extends OrderScreensTestCase {

    /**
     * Base of both media addresses registered below; the clip names appended to it are the ones
     * the players are asked for.
     */
    private static final String MEDIA = "https://localhost:8365/order/";

    /**
     * Starts the details screen for an order and returns once the order number field shows that
     * id, which marks that the details have loaded.
     */
    private static OrderDetailsActivity details(String orderId) throws Exception {
        OrderDetailsActivity activity = start(OrderDetailsActivity.class,
                new Intent().putExtra("orderId", orderId));
        waitUntil(() -> text(activity, R.id.no_tv).equals(orderId));
        return activity;
    }

    @Test
    public void showsEachStatusAndPlaysTheMedia() throws Exception {
        loginWithToken("seed-token-1");
        // The video is given 5000 ms and the voice clip 12000 ms, both with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + "v1.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA + "a1.amr"), new ShadowMediaPlayer.MediaInfo(12000, 0));
        OrderDetailsActivity pending = details("10012");
        assertEquals(string(R.string.Pending_order), text(pending, R.id.state_tv));
        // The waiting time keeps counting: one idle second on the main looper must change its
        // text.
        String waited = text(pending, R.id.wait_time_tv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(waited, text(pending, R.id.wait_time_tv));
        assertEquals("安安   13800000001", text(pending, R.id.name_tv));
        assertEquals("浙江省杭州市西湖区文三路20号", text(pending, R.id.address_tv));
        assertEquals("2026-03-21 14:00", text(pending, R.id.time_tv));
        assertEquals("日常保洁", text(pending, R.id.service_tv));
        assertEquals("客厅和两间卧室，需要自带工具", text(pending, R.id.content_tv));

        GridView pics = pending.findViewById(R.id.pic_grid);
        // Tapping the second photo opens a two-page preview positioned on index 1.
        pics.performItemClick(pics.getChildAt(1), 1, 1);
        PicturePreviewActivity preview = start(PicturePreviewActivity.class, shadowOf(pending).getNextStartedActivity());
        ViewPager pager = preview.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        GridView videos = pending.findViewById(R.id.video_grid);
        videos.performItemClick(videos.getChildAt(0), 0, 0);
        VideoPlayActivity video = start(VideoPlayActivity.class, shadowOf(pending).getNextStartedActivity());
        // The cover image must go away once the video runs.
        waitUntil(() -> !shown(video, R.id.video_img));

        ListView voices = pending.findViewById(R.id.voice_list);
        // Three taps on the first voice clip: tap 0 starts it, tap 1 pauses it and tap 2 resumes
        // it. Playback shows as an AnimationDrawable on the play icon, so the expected state is
        // click != 1.
        for (int click = 0; click < 3; click++) {
            voices.performItemClick(voices.getChildAt(0), 0, 0);
            waitUntil(() -> true);
            boolean playing = ((ImageView) voices.getChildAt(0).findViewById(R.id.play_img)).getDrawable() instanceof AnimationDrawable;
            assertEquals("click " + click, click != 1, playing);
        }

        pending.findViewById(R.id.cancel_master_lyt).performClick();
        Intent dropped = shadowOf(pending).getNextStartedActivity();
        assertEquals(CancelMasterListActivity.class.getName(), dropped.getComponent().getClassName());
        // For a pending order, the dropped-masters list is opened with canAssign true.
        assertTrue(dropped.getBooleanExtra("canAssign", false));

        OrderDetailsActivity inProgress = details("10011");
        assertEquals(string(R.string.hasOrder), text(inProgress, R.id.state_tv));
        assertEquals("王师傅", text(inProgress, R.id.master_name_tv));
        inProgress.findViewById(R.id.contact_master_tv).performClick();
        // The call button of the contact dialog starts a tel: intent for the master's number.
        ShadowDialog.getLatestDialog().findViewById(R.id.call_tv).performClick();
        assertEquals("tel:13900000011", shadowOf(inProgress).getNextStartedActivity().getDataString());

        OrderDetailsActivity toPay = details("10010");
        assertEquals(string(R.string.waitPay), text(toPay, R.id.state_tv));
        // The details screen shows the due amount with two decimals, while the list row shows one.
        assertEquals("¥120.00", text(toPay, R.id.wait_pay_tv));
        assertEquals("赵师傅", text(toPay, R.id.master_tv));

        OrderDetailsActivity cancelled = details("10008");
        assertEquals(string(R.string.hasCancel), text(cancelled, R.id.state_tv));
        assertEquals("2026-03-16 11:20:00", text(cancelled, R.id.cancel_time_tv));
        // A cancelled order shows the dropped-masters link but hides the master section.
        assertTrue(shown(cancelled, R.id.cancel_master_lyt));
        assertFalse(shown(cancelled, R.id.master_lyt));

        OrderDetailsActivity completed = details("10009");
        assertEquals(string(R.string.hasComplete), text(completed, R.id.state_tv));
        assertEquals("2026-03-18 15:30:00", text(completed, R.id.complete_time_tv));
        assertEquals("李师傅", text(completed, R.id.master_tv));
    }

    @Test
    public void tellsWhenTheDetailsCannotBeLoaded() throws Exception {
        loginWithToken("seed-token-1");
        // With the stub server stopped, the load fails and the screen reports it with a network
        // failure toast.
        StubServer.stop();
        start(OrderDetailsActivity.class, new Intent().putExtra("orderId", "10012"));
        waitUntil(() -> "网络连接失败，请稍后再试".equals(latestToast()));
    }
}
