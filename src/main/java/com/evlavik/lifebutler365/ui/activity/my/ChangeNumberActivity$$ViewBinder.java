/*
 * Connects ChangeNumberActivity's four view fields to views found by id in the given source.
 * Clicks on the get-code view and the confirm view both go to the activity's single onClick, which
 * switches on the view id. unbind clears those same fields so the activity no longer holds the
 * views.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class ChangeNumberActivity$$ViewBinder<T extends ChangeNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout rather than returning null. A layout
    // missing any of these four ids breaks binding at once; the string only names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.new_phone_et, "field 'newPhoneEt'");
    target.newPhoneEt = finder.castView(view, R.id.new_phone_et, "field 'newPhoneEt'");
    view = finder.findRequiredView(source, R.id.verify_et, "field 'verifyEt'");
    target.verifyEt = finder.castView(view, R.id.verify_et, "field 'verifyEt'");
    view = finder.findRequiredView(source, R.id.get_verify_tv, "field 'getVerifyTv' and method 'onClick'");
    target.getVerifyTv = finder.castView(view, R.id.get_verify_tv, "field 'getVerifyTv'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.newPhoneEt = null;
    target.verifyEt = null;
    target.getVerifyTv = null;
    target.sureTv = null;
  }
}
