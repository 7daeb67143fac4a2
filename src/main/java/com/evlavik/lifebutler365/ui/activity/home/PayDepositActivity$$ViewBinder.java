/*
 * Connects PayDepositActivity's three bound views to the inflated layout and sends clicks on the
 * confirm view to sure(); unbind clears the same three fields.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class PayDepositActivity$$ViewBinder<T extends PayDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not in the layout, so every
    // view listed here must exist there.
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.pay_type_rg, "field 'payTypeRg'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'sure'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    // The debouncing listener ignores clicks that arrive in quick succession, so one burst of taps
    // calls sure() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.moneyTv = null;
    target.payTypeRg = null;
    target.sureTv = null;
  }
}
