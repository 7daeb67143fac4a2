/*
 * Injects the evaluation screen's nine views into the activity and routes taps on the submit
 * button to the activity's onClick. unbind clears the fields again. Each lookup fails with the
 * quoted description if the id is missing or the view has another type.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.NoScrollGridView;

public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = (ImageView) finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.master_name_tv, "field 'masterNameTv'");
    target.masterNameTv = (TextView) finder.castView(view, R.id.master_name_tv, "field 'masterNameTv'");
    view = finder.findRequiredView(source, R.id.finish_date_tv, "field 'finishDateTv'");
    target.finishDateTv = (TextView) finder.castView(view, R.id.finish_date_tv, "field 'finishDateTv'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.rating_tv, "field 'ratingTv'");
    target.ratingTv = (TextView) finder.castView(view, R.id.rating_tv, "field 'ratingTv'");
    view = finder.findRequiredView(source, R.id.label_gv, "field 'labelGv'");
    target.labelGv = (RecyclerView) finder.castView(view, R.id.label_gv, "field 'labelGv'");
    view = finder.findRequiredView(source, R.id.content_ev, "field 'contentEv'");
    target.contentEv = (EditText) finder.castView(view, R.id.content_ev, "field 'contentEv'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = (NoScrollGridView) finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    // The description names both a field and a method because this one view feeds both. The
    // listener goes on the same view that is assigned to submitTv.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = (TextView) finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    // DebouncingOnClickListener collapses taps in quick succession, so a fast double tap on submit
    // does not call onClick for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listener set in bind stays on the view.
    target.headImg = null;
    target.masterNameTv = null;
    target.finishDateTv = null;
    target.ratingBar = null;
    target.ratingTv = null;
    target.labelGv = null;
    target.contentEv = null;
    target.picGrid = null;
    target.submitTv = null;
  }
}
