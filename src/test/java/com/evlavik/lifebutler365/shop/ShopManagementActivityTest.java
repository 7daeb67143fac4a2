/*
 * An owner logged in with seed-token-15 sees the shop management row on the Me tab, unlike the
 * member in ShopInvoiceRulesTest, for whom it is GONE. Tapping the row gives the intent that
 * builds the hub. From the hub, the album row starts its screen for a result, while the articles
 * row starts a plain activity.
 */
package com.evlavik.lifebutler365.shop;

import android.content.Intent;
import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.ServerTestCase;
import com.evlavik.lifebutler365.ui.activity.my.ArticleActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopAlbumActivity;
import com.evlavik.lifebutler365.ui.activity.my.ShopManagementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner of an approved shop opens shop management from the Me tab; it leads to the album and the articles.
 */
public class ShopManagementActivityTest extends ServerTestCase {

    @Test
    public void approvedShopOwnerOpensTheHub() throws Exception {
        loginWithToken("seed-token-15");
        View me = MeTab.open();
        assertEquals(View.VISIBLE, me.findViewById(R.id.shop_management_tv).getVisibility());
        Intent intent = MeTab.tap(me, R.id.shop_management_tv);
        ShopManagementActivity hub = Robolectric.buildActivity(ShopManagementActivity.class, intent).setup().get();

        hub.findViewById(R.id.shop_album_tv).performClick();
        ShadowActivity.IntentForResult album = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(ShopAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // This always-true wait, used after a tap throughout these tests, lets the app accept the
        // next click. Without it the articles tap could be ignored.
        waitUntil(() -> true);
        hub.findViewById(R.id.my_article_tv).performClick();
        assertEquals(ArticleActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}
