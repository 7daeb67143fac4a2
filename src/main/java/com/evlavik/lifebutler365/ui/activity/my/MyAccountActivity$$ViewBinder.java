/*
 * Looks up MyAccountActivity's four text views by id in the given source and stores them in its
 * fields. Taps on the recharge and withdrawal views are routed to the activity's OnClick method,
 * while title_right is only bound here and gets its listener from the activity itself. bind must
 * run after the layout is inflated, because findRequiredView fails when an id is absent. unbind
 * nulls the same four fields so the activity stops holding the views.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class MyAccountActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gold_tv, "field 'goldTv'");
    target.goldTv = finder.castView(view, R.id.gold_tv, "field 'goldTv'");
    view = finder.findRequiredView(source, R.id.recharge_tv, "field 'rechargeTv' and method 'OnClick'");
    target.rechargeTv = finder.castView(view, R.id.recharge_tv, "field 'rechargeTv'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawals_tv, "field 'withdrawalsTv' and method 'OnClick'");
    target.withdrawalsTv = finder.castView(view, R.id.withdrawals_tv, "field 'withdrawalsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // No click binding for title_right; the activity registers itself as its listener in
    // initViewsAndEvents.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  @Override
  public void unbind(T target) {
    target.goldTv = null;
    target.rechargeTv = null;
    target.withdrawalsTv = null;
    target.title_right = null;
  }
}
