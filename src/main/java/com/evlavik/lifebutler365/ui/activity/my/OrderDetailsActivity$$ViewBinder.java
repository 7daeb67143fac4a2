/*
 * Connects OrderDetailsActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each view by resource id through the supplied Finder, casts it to the
 * field's declared type and stores it on the target. Four of those views also get a debounced
 * listener that forwards to target.onClick. unbind clears the same 28 fields again. The ids, field
 * names and listener set here must match the @Bind and @OnClick annotations on the activity,
 * because the activity reads these fields directly.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * The binder lives in the activity's own package because the bound fields and onClick are
 * package-private, not private, and it writes them directly.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_tv, "field 'stateTv'");
    target.stateTv = finder.castView(view, R.id.state_tv, "field 'stateTv'");
    view = finder.findRequiredView(source, R.id.wait_order_lyt, "field 'waitOrderLyt'");
    target.waitOrderLyt = finder.castView(view, R.id.wait_order_lyt, "field 'waitOrderLyt'");
    view = finder.findRequiredView(source, R.id.wait_time_tv, "field 'waitTimeTv'");
    target.waitTimeTv = finder.castView(view, R.id.wait_time_tv, "field 'waitTimeTv'");
    view = finder.findRequiredView(source, R.id.wait_pay_lyt, "field 'waitPayLyt'");
    target.waitPayLyt = finder.castView(view, R.id.wait_pay_lyt, "field 'waitPayLyt'");
    view = finder.findRequiredView(source, R.id.wait_pay_tv, "field 'waitPayTv'");
    target.waitPayTv = finder.castView(view, R.id.wait_pay_tv, "field 'waitPayTv'");
    view = finder.findRequiredView(source, R.id.has_order_lyt, "field 'hasOrderLyt'");
    target.hasOrderLyt = finder.castView(view, R.id.has_order_lyt, "field 'hasOrderLyt'");
    view = finder.findRequiredView(source, R.id.master_name_tv, "field 'masterNameTv'");
    target.masterNameTv = finder.castView(view, R.id.master_name_tv, "field 'masterNameTv'");
    // The description names both a field and a method because this view has a field binding and a
    // click binding. Four views are bound this way: contact_master_tv, cancel_master_lyt,
    // master_lyt and title_iv_right. All four call the same onClick, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.contact_master_tv, "field 'contactMasterTv' and method 'onClick'");
    target.contactMasterTv = finder.castView(view, R.id.contact_master_tv, "field 'contactMasterTv'");
    // A DebouncingOnClickListener ignores further clicks on any such listener until a runnable
    // posted to the main thread re-enables them. A quick double tap therefore reaches onClick once
    // instead of opening two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_lyt, "field 'cancelLyt'");
    target.cancelLyt = finder.castView(view, R.id.cancel_lyt, "field 'cancelLyt'");
    view = finder.findRequiredView(source, R.id.cancel_time_tv, "field 'cancelTimeTv'");
    target.cancelTimeTv = finder.castView(view, R.id.cancel_time_tv, "field 'cancelTimeTv'");
    view = finder.findRequiredView(source, R.id.complete_lyt, "field 'completeLyt'");
    target.completeLyt = finder.castView(view, R.id.complete_lyt, "field 'completeLyt'");
    view = finder.findRequiredView(source, R.id.complete_time_tv, "field 'completeTimeTv'");
    target.completeTimeTv = finder.castView(view, R.id.complete_time_tv, "field 'completeTimeTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.no_tv, "field 'orderNoTv'");
    target.orderNoTv = finder.castView(view, R.id.no_tv, "field 'orderNoTv'");
    view = finder.findRequiredView(source, R.id.service_tv, "field 'serviceTv'");
    target.serviceTv = finder.castView(view, R.id.service_tv, "field 'serviceTv'");
    // Same pattern as contact_master_tv: the field is stored first, then the click is routed to
    // the shared onClick.
    view = finder.findRequiredView(source, R.id.cancel_master_lyt, "field 'cancelMasterLyt' and method 'onClick'");
    target.cancelMasterLyt = finder.castView(view, R.id.cancel_master_lyt, "field 'cancelMasterLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_lyt, "field 'masterLyt' and method 'onClick'");
    target.masterLyt = finder.castView(view, R.id.master_lyt, "field 'masterLyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.master_tv, "field 'masterTv'");
    target.masterTv = finder.castView(view, R.id.master_tv, "field 'masterTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.pic_lyt, "field 'picLyt'");
    target.picLyt = finder.castView(view, R.id.pic_lyt, "field 'picLyt'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    view = finder.findRequiredView(source, R.id.video_lyt, "field 'videoLyt'");
    target.videoLyt = finder.castView(view, R.id.video_lyt, "field 'videoLyt'");
    view = finder.findRequiredView(source, R.id.video_grid, "field 'videoGrid'");
    target.videoGrid = finder.castView(view, R.id.video_grid, "field 'videoGrid'");
    view = finder.findRequiredView(source, R.id.voice_lyt, "field 'voiceLyt'");
    target.voiceLyt = finder.castView(view, R.id.voice_lyt, "field 'voiceLyt'");
    view = finder.findRequiredView(source, R.id.voice_list, "field 'voiceList'");
    target.voiceList = finder.castView(view, R.id.voice_list, "field 'voiceList'");
    // The right title button is stored as phoneImg, and its clicks go to the onClick branch that
    // reaches customer service.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'phoneImg' and method 'onClick'");
    target.phoneImg = finder.castView(view, R.id.title_iv_right, "field 'phoneImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null so the activity stops referencing its views;
   * any code reading them afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.stateTv = null;
    target.waitOrderLyt = null;
    target.waitTimeTv = null;
    target.waitPayLyt = null;
    target.waitPayTv = null;
    target.hasOrderLyt = null;
    target.masterNameTv = null;
    target.contactMasterTv = null;
    target.cancelLyt = null;
    target.cancelTimeTv = null;
    target.completeLyt = null;
    target.completeTimeTv = null;
    target.nameTv = null;
    target.addressTv = null;
    target.timeTv = null;
    target.orderNoTv = null;
    target.serviceTv = null;
    target.cancelMasterLyt = null;
    target.masterLyt = null;
    target.masterTv = null;
    target.contentTv = null;
    target.picLyt = null;
    target.picGrid = null;
    target.videoLyt = null;
    target.videoGrid = null;
    target.voiceLyt = null;
    target.voiceList = null;
    target.phoneImg = null;
  }
}
