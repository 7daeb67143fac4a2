/*
 * Shows one banner URL in a centre-cropped ImageView made in createView; UpdateUI passes the URL
 * to GlideUtils.showImg with default_img_l as the fallback image.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.utils.comm.GlideUtils;

/**
 * 轮播图片页: one banner page showing the image at a URL.
 */
public class BannerViewImageHolder implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtils.showImg(imageView, R.mipmap.default_img_l, data);
    }
}
