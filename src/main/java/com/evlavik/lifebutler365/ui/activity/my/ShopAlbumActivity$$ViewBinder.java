/*
 * Binds ShopAlbumActivity's views for ButterKnife. bind finds the picture list and the upload text
 * view by id, casts them into the target's fields, and sends clicks on the upload view to its
 * upload method. unbind sets both fields to null so the activity no longer holds its views.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class ShopAlbumActivity$$ViewBinder<T extends ShopAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.aa_pic_list, "field 'picList'");
    view = finder.findRequiredView(source, R.id.aa_upload_tv, "field 'uploadTv' and method 'upload'");
    target.uploadTv = finder.castView(view, R.id.aa_upload_tv, "field 'uploadTv'");
    // A debouncing listener ignores repeat taps that arrive together, so one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.picList = null;
    target.uploadTv = null;
  }
}
