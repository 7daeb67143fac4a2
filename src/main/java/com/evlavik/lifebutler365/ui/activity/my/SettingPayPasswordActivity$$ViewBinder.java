/*
 * Connects SettingPayPasswordActivity's six view fields to their layout views and sends clicks on
 * the code button and the confirm button to the activity's single onClick method. bind must run
 * after the activity's layout is set, because each lookup fails when its id is absent. unbind then
 * clears the same six fields.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class SettingPayPasswordActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.SettingPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = (View) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = (TextView) finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = (View) finder.findRequiredView(source, R.id.verify_et, "field 'verifyEt'");
    target.verifyEt = (ClearEditText) finder.castView(view, R.id.verify_et, "field 'verifyEt'");
    view = (View) finder.findRequiredView(source, R.id.get_verify_tv, "field 'getVerifyTv' and method 'onClick'");
    target.getVerifyTv = (TextView) finder.castView(view, R.id.get_verify_tv, "field 'getVerifyTv'");
    // Both clickable views use a listener that filters rapid repeat taps before passing on the
    // tapped view, so onClick can tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt'");
    target.newPasswordEt = (ClearEditText) finder.castView(view, R.id.new_password_et, "field 'newPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    target.confirmPasswordEt = (ClearEditText) finder.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'");
    view = (View) finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = (TextView) finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.phoneTv = null;
    target.verifyEt = null;
    target.getVerifyTv = null;
    target.newPasswordEt = null;
    target.confirmPasswordEt = null;
    target.sureTv = null;
  }
}
