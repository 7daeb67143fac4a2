/*
 * Wires QuickOrderActivity's layout into its fields and click handler. bind looks up each required
 * view by id in the source, casts it to the field's type and stores it on the target. It then
 * attaches click listeners to four views, and every one of them forwards to target.onClick. unbind
 * later clears the stored view references. bind needs an inflated layout, because each lookup is
 * required and stops binding when the id is absent.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.NoScrollGridView;
import com.evlavik.lifebutler365.view.NoScrollListView;

/**
 * The generic bound lets one binder serve QuickOrderActivity and any subclass of it, since only
 * the inherited fields and onClick are used.
 */
public class QuickOrderActivity$$ViewBinder<T extends QuickOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted text names the
    // field in that error message, so it should match the field it is assigned to.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.service_lyt, "field 'serviceLyt'");
    target.serviceLyt = finder.castView(view, R.id.service_lyt, "field 'serviceLyt'");
    view = finder.findRequiredView(source, R.id.check_details_tv, "field 'checkDetailsTv'");
    target.checkDetailsTv = finder.castView(view, R.id.check_details_tv, "field 'checkDetailsTv'");
    view = finder.findRequiredView(source, R.id.info_et, "field 'infoEt'");
    target.infoEt = finder.castView(view, R.id.info_et, "field 'infoEt'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.video_grid, "field 'videoGrid'");
    target.videoGrid = finder.castView(view, R.id.video_grid, "field 'videoGrid'");
    view = finder.findRequiredView(source, R.id.voice_list, "field 'voiceList'");
    target.voiceList = finder.castView(view, R.id.voice_list, "field 'voiceList'");
    // record_voice_tv is both stored and clickable. The listener goes on the looked-up view, which
    // is the same object that was cast into the field.
    view = finder.findRequiredView(source, R.id.record_voice_tv, "field 'recordVoiceTv' and method 'onClick'");
    target.recordVoiceTv = finder.castView(view, R.id.record_voice_tv, "field 'recordVoiceTv'");
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // address_lyt and time_lyt only get a listener. The activity keeps no field for them, so
    // unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.address_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve field references are nulled. The click listeners stay attached to the views.
    target.nameTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.typeTv = null;
    target.serviceLyt = null;
    target.checkDetailsTv = null;
    target.infoEt = null;
    target.picGrid = null;
    target.videoGrid = null;
    target.voiceList = null;
    target.recordVoiceTv = null;
    target.submitTv = null;
  }
}
