/*
 * Shop-management screen with two entries: a tap on the album row opens ShopAlbumActivity for a
 * result, and a tap on the article row opens ArticleActivity. The activity is the click listener
 * of both rows, which are wired up in initViewsAndEvents.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;

/**
 * 店铺管理：进入店铺相册和我的文章。
 */
public class ShopManagementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code handed to goForResult when the album screen is opened.
     */
    private static final int SHOP_ALBUM_REQUEST_CODE = 16;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shop_management;
    }

    @Override
    protected void initViewsAndEvents() {
        findViewById(R.id.shop_album_tv).setOnClickListener(this);
        findViewById(R.id.my_article_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_album_tv:
                goForResult(ShopAlbumActivity.class, SHOP_ALBUM_REQUEST_CODE);
                break;
            case R.id.my_article_tv:
                go(ArticleActivity.class);
                break;
            default:
                break;
        }
    }
}
