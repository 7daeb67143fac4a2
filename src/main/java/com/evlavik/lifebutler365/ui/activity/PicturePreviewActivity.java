/*
 * Shows a swipeable pager over a list of image strings passed in the extras, opening at the given
 * index. The pager builds one ImageView per page on demand and loads the image into it through
 * GlideUtils with a default placeholder. It removes the view again when the pager drops that page.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览：左右滑动查看 imgs（网址或本地路径），从 position 那张开始。
 */
public class PicturePreviewActivity extends BaseActivity {

    private List<String> imgs = new ArrayList<>();
    private int position;

    @SuppressWarnings("unchecked")
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without an imgs extra the list stays empty and the pager has no pages.
        if (extras.getSerializable("imgs") != null) {
            imgs = (List<String>) extras.getSerializable("imgs");
        }
        // getInt yields 0 when the extra is absent, so the first image is shown.
        position = extras.getInt("position");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void initViewsAndEvents() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so identity is the whole test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.showImg(imageView, R.mipmap.default_img_z, imgs.get(position));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(position);
    }
}
