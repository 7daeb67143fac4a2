/*
 * Binds the reset-password form's fields: phone, verification code, both password inputs and the
 * two action text views. It routes clicks on the get-code and confirm views to the activity's
 * onClick, and nulls every field on unbind.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.verify_et, "field 'verifyEt'");
    target.verifyEt = finder.castView(view, R.id.verify_et, "field 'verifyEt'");
    // The description names both the field and the click method, so a missing id reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.get_verify_tv, "field 'getVerifyTv' and method 'onClick'");
    target.getVerifyTv = finder.castView(view, R.id.get_verify_tv, "field 'getVerifyTv'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, across all
    // debounced views until the next main-thread pass. A quick double tap therefore fires onClick
    // once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Both listeners call the same onClick, which dispatches on the view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
    target.pwdEt = finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.castView(view, R.id.re_pwd_et, "field 'rePwdEt'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind stay attached to the views; only the field references are cleared.
   */
  @Override
  public void unbind(T target) {
    target.phoneEt = null;
    target.verifyEt = null;
    target.getVerifyTv = null;
    target.pwdEt = null;
    target.rePwdEt = null;
    target.sureTv = null;
  }
}
