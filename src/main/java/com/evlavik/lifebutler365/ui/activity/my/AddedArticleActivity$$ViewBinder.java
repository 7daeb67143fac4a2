/*
 * Binds AddedArticleActivity's annotated fields to the views in its layout and sends clicks on the
 * category text and cover image to the activity's OnClick. bind looks up each required view by id,
 * casts it to the field's type and stores it on the target; unbind clears those fields again. The
 * two listeners are attached only in bind.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;
import com.evlavik.lifebutler365.view.NoScrollGridView;

public class AddedArticleActivity$$ViewBinder<T extends AddedArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a missing view yields an error
    // that says which binding failed.
    view = finder.findRequiredView(source, R.id.cate_tv, "field 'cateTv' and method 'OnClick'");
    target.cateTv = finder.castView(view, R.id.cate_tv, "field 'cateTv'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a double tap does not reach OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgurl_iv, "field 'imgurlIv' and method 'OnClick'");
    target.imgurlIv = finder.castView(view, R.id.imgurl_iv, "field 'imgurlIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The remaining four views get only field references; the save button's click is wired by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.title_et, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.content_et, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  /**
   * Only the field references are cleared, so the target no longer holds the views; the click
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.cateTv = null;
    target.imgurlIv = null;
    target.titleEt = null;
    target.contentEt = null;
    target.picGrid = null;
    target.title_right = null;
  }
}
