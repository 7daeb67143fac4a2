/*
 * Looks up CouponActivity's pull-to-refresh layout and coupon list by id in the given source and
 * assigns them to its fields; unbind nulls both. There are no click bindings here, because item
 * clicks are wired up by the activity itself.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.coupon_list, "field 'couponList'");
    target.couponList = finder.castView(view, R.id.coupon_list, "field 'couponList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.couponList = null;
  }
}
