/*
 * Connects PayOrderActivity's view fields to the views in its layout and routes clicks to the
 * activity. bind looks up each id in source and assigns the cast view to the matching field on
 * target. It attaches click listeners to the coupon row and the confirm button, and both forward
 * to the same target.OnClick, which tells them apart by view id. unbind clears every field again,
 * so the fields are valid only between the two calls.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.pay_money_tv, "field 'payMoneyTv'");
    // A required id missing from source makes the lookup fail instead of leaving the field null.
    // The description string is the text used in that failure message.
    view = finder.findRequiredView(source, R.id.coupon_ll, "field 'couponLl' and method 'OnClick'");
    target.couponLl = finder.castView(view, R.id.coupon_ll, "field 'couponLl'");
    // DebouncingOnClickListener ignores extra clicks that come in right after one it has already
    // passed on. This keeps a double tap from firing OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_tv, "field 'couponTv'");
    target.couponTv = finder.castView(view, R.id.coupon_tv, "field 'couponTv'");
    view = finder.findRequiredView(source, R.id.amount_payable_tv, "field 'amountPayableTv'");
    target.amountPayableTv = finder.castView(view, R.id.amount_payable_tv, "field 'amountPayableTv'");
    view = finder.findRequiredView(source, R.id.pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.pay_type_rg, "field 'payTypeRg'");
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
    target.payMoneyTv = null;
    target.couponLl = null;
    target.couponTv = null;
    target.amountPayableTv = null;
    target.payTypeRg = null;
    target.sureTv = null;
  }
}
