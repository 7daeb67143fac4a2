/*
 * Logs in as a shop owner, opens shop management from the Me tab and follows the album row's
 * for-result intent into the album screen, which starts with two photos. Upload starts an
 * ACTION_GET_CONTENT pick. The test answers it with two temporary file paths under
 * PictureSelector's result extra, then waits for the toast and four grid items. Deleting the first
 * grid item through its confirm dialog must leave three rows.
 */
package com.evlavik.lifebutler365.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.ShopAlbumActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopManagementActivity;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop owner uploads two photos to the album of two, then deletes one.
 */
public class ShopAlbumActivityTest extends ServerTestCase {

    @Test
    public void uploadsTwoAndDeletesOne() throws Exception {
        loginWithToken("seed-token-15");
        ShopManagementActivity hub = MeTab.openShopManagement();
        hub.findViewById(R.id.shop_album_tv).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        ShopAlbumActivity activity = Robolectric.buildActivity(ShopAlbumActivity.class, intent).setup().get();
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.aa_pic_list);
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.aa_upload_tv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent().putExtra(PictureSelector.EXTRA_RESULT_PATHS, new String[]{photo("a"), photo("b")});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        // Both conditions are awaited together, so neither the toast nor the grid count is read
        // before the uploads finish.
        waitUntil(() -> "上传成功".equals(latestToast()) && grid.getAdapter().getItemCount() == 4);
        // Each picked photo reaches the stub server as one stored file.
        assertEquals(2, StubServer.files.size());
        // Every album row points either at an uploaded file under /shop/ or at a seeded name
        // starting album15.
        for (com.alibaba.fastjson.JSONObject img : StubServer.rows("shopAlbum")) {
            assertTrue(StubServer.files.containsKey("/shop/" + img.getString("dataurl")) || img.getString("dataurl").startsWith("album15"));
        }
        assertEquals(4, StubServer.rows("shopAlbum").size());
        // After the upload, the album screen sets RESULT_OK for shop management, which started it
        // for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        MeTab.layout(grid).getChildAt(0).findViewById(R.id.id_delete_img).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, StubServer.rows("shopAlbum").size());
        // The first grid item is image 151, so its row is gone from the server.
        assertTrue(StubServer.find("shopAlbum", "imgId", "151") == null);
    }

    /**
     * Three bytes in a temp .jpg are enough for the upload path; the content is never read as an
     * image.
     */
    private static String photo(String name) throws Exception {
        File file = File.createTempFile("album-" + name, ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }
}
