/*
 * Binds the bank card screen's four text views onto the activity's fields and wires the revision
 * text to the activity's OnClick handler. Every lookup is required, so a layout that lacks one of
 * the ids fails at bind time with the quoted field or method name.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class BankCardActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_user_name_tv, "field 'bankUserNameTv'");
    target.bankUserNameTv = finder.castView(view, R.id.bank_user_name_tv, "field 'bankUserNameTv'");
    view = finder.findRequiredView(source, R.id.revision_tv, "field 'revisionTv' and method 'OnClick'");
    target.revisionTv = finder.castView(view, R.id.revision_tv, "field 'revisionTv'");
    // The debouncing listener ignores clicks that follow too closely on one it has already
    // handled, so a quick double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_no_tv, "field 'bankNoTv'");
    target.bankNoTv = finder.castView(view, R.id.bank_no_tv, "field 'bankNoTv'");
  }

  /**
   * Clears all four fields. The click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.bankUserNameTv = null;
    target.revisionTv = null;
    target.bankNameTv = null;
    target.bankNoTv = null;
  }
}
