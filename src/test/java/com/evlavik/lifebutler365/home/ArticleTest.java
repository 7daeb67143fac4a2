/*
 * Starts Home, waits for the information list to load past its first page, taps its last row and
 * checks the article screen that opens: title, author, time, view count, image and comment list.
 */
package com.evlavik.lifebutler365.home;

import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ui.activity.home.InformationDetailsActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * A Home article row opens the article with its image, body and comments.
 */
public class ArticleTest extends HomeTestCase {

    @Test
    public void homeRowOpensArticleWithComments() throws Exception {
        View home = startHome();
        View list = home.findViewById(R.id.information_list);
        // Twelve titles means the second page has been added; position 11 is the last of them.
        waitUntil(() -> texts(list, R.id.title_tv).size() == 12);
        clickRow(list, 11);
        InformationDetailsActivity article = open(main, InformationDetailsActivity.class);
        View comments = article.findViewById(R.id.comment_list);
        waitUntil(() -> "春季家电清洗小常识".equals(text(article, R.id.title_tv)) && texts(comments, R.id.name_tv).size() == 2);
        assertEquals("安安", text(article, R.id.author_tv));
        assertEquals("2026-03-01 09:00:00", text(article, R.id.time_tv));
        assertEquals("浏览:13", text(article, R.id.browse_count_tv));
        assertEquals(View.VISIBLE, article.findViewById(R.id.img).getVisibility());
        // The first content text in the comment list is the article body, so three contents pair
        // with only two commenter names.
        assertEquals(Arrays.asList("换季时空调滤网积灰多，建议每年清洗一次。\n油烟机的油网可用热水加小苏打浸泡后刷洗。", "油网泡完确实好洗", "很实用，收藏了"),
                texts(comments, R.id.content_tv));
        assertEquals(Arrays.asList("安安", "小李"), texts(comments, R.id.name_tv));
    }
}
