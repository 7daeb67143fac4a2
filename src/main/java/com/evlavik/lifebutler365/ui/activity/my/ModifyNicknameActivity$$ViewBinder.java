/*
 * Binds ModifyNicknameActivity's nickname field and confirm button by id through ButterKnife.
 * Confirm clicks go to the target's OnClick through a debouncing listener, and unbind clears both
 * fields.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class ModifyNicknameActivity$$ViewBinder<T extends ModifyNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nick_et, "field 'nickEt'");
    target.nickEt = finder.castView(view, R.id.nick_et, "field 'nickEt'");
    // The description names both the field and the method, so a missing view fails with a message
    // that covers both uses.
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'OnClick'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nickEt = null;
    target.sureTv = null;
  }
}
