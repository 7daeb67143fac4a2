/*
 * Publishes an article end to end as seeded user 15. The shop hub opens my articles, whose title
 * button starts AddedArticleActivity for result. The test fills the category dialog, one cover and
 * two grid photos through pick and photo, then submits. It then checks that three files reached
 * the stub server, that the last article row holds the form values, and that returning the result
 * to ArticleActivity puts the new article at the top of its list. pick and photo are static and
 * package-visible so other tests can use them.
 */
package com.evlavik.lifebutler365.shop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.AddedArticleActivity;
import com.evlavik.lifebutler365.ui.activity.my.ArticleActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopManagementActivity;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop owner publishes an article with a category, a cover and two body photos from "new" on my articles.
 */
public class AddedArticleActivityTest extends ServerTestCase {

    /**
     * Publishes an article with category, cover, body photos and text, then checks the server and
     * the refreshed list.
     */
    @Test
    public void publishesWithCoverAndPhotos() throws Exception {
        loginWithToken("seed-token-15");
        ShopManagementActivity hub = MeTab.openShopManagement();
        hub.findViewById(R.id.my_article_tv).performClick();
        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) articles.findViewById(R.id.whole_list);
        // Waits for the seeded articles so that the list's later growth can be measured.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        articles.findViewById(R.id.title_right).performClick();
        // Kept so the form's result can be returned to the list at the end.
        ShadowActivity.IntentForResult opened = shadowOf(articles).getNextStartedActivityForResult();
        AddedArticleActivity activity = Robolectric.buildActivity(AddedArticleActivity.class, opened.intent).setup().get();

        activity.findViewById(R.id.cate_tv).performClick();
        waitUntil(() -> MeTab.prompt() != null);
        // The positive button accepts the first category, which the server stores as cateId "1".
        MeTab.prompt().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        assertEquals("生活常识", ((TextView) activity.findViewById(R.id.cate_tv)).getText().toString());
        activity.findViewById(R.id.imgurl_iv).performClick();
        pick(activity, photo("cover"));
        GridView grid = (GridView) activity.findViewById(R.id.pic_grid);
        // getView builds the first cell straight from the adapter, because a grid built in a test
        // may have no laid-out children yet.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_pic).performClick();
        pick(activity, photo("tap-1"), photo("tap-2"));
        ((EditText) activity.findViewById(R.id.title_et)).setText("水龙头漏水怎么修");
        ((EditText) activity.findViewById(R.id.content_et)).setText("先关闭进水阀，再更换阀芯。");
        activity.findViewById(R.id.title_right).performClick();
        waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Three uploads: the cover and the two body photos.
        assertEquals(3, StubServer.files.size());
        List<JSONObject> rows = StubServer.rows("articles");
        // The new article is appended as the last row.
        JSONObject article = rows.get(rows.size() - 1);
        assertEquals("水龙头漏水怎么修", article.getString("title"));
        assertEquals("1", article.getString("cateId"));
        assertEquals("15", article.getString("userId"));
        assertEquals("先关闭进水阀，再更换阀芯。", article.getString("content"));
        assertEquals(2, article.getJSONArray("imgList").size());
        // imgurl is a full https URL; removing scheme and host leaves the path under which the
        // stub keeps the file.
        assertTrue(StubServer.files.containsKey(article.getString("imgurl").replaceFirst("^https://[^/]+", "")));

        shadowOf(articles).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        // The list reloads once it gets the result, so its count grows past two.
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        assertEquals("水龙头漏水怎么修", ((TextView) MeTab.layout(list).getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
    }

    /** Answers the picker the activity just opened with these files. */
    static void pick(Activity activity, String... paths) {
        // Answers the most recent start-for-result, so it must follow right after the tap that
        // opened the picker.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chosen paths travel as a string array under the picker's result extra.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_PATHS, paths));
    }

    static String photo(String name) throws Exception {
        // The dash keeps the prefix at least three characters long, as createTempFile requires,
        // and the file holds three bytes so the upload has a body.
        File file = File.createTempFile(name + "-", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file.getPath();
    }
}
