/*
 * Connects a PaymentSuccessActivity to its inflated layout. bind looks up thirteen views by
 * resource id, casts each one to the type of its matching field and stores it on the target. It
 * also attaches click handling to the return and submit views. unbind clears the same thirteen
 * fields so the activity no longer holds the views. bind must run before the activity touches any
 * of these fields, and unbind only after it is done with them.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.NoScrollGridView;

public class PaymentSuccessActivity$$ViewBinder<T extends PaymentSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It carries the found view from findRequiredView to
    // castView and, for the two clickable views, on to setOnClickListener.
    View view;
    // Every view here is required. If the id is absent from source, findRequiredView fails and the
    // quoted description names the field that could not be bound, so renaming a field or id means
    // changing these strings too.
    view = finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = finder.castView(view, R.id.service_name_tv, "field 'serviceNameTv'");
    view = finder.findRequiredView(source, R.id.orderpaydate_tv, "field 'orderpayDateTv'");
    target.orderpayDateTv = finder.castView(view, R.id.orderpaydate_tv, "field 'orderpayDateTv'");
    view = finder.findRequiredView(source, R.id.master_name_tv, "field 'masterNameTv'");
    target.masterNameTv = finder.castView(view, R.id.master_name_tv, "field 'masterNameTv'");
    view = finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'");
    target.payMoneyTv = finder.castView(view, R.id.pay_money_tv, "field 'payMoneyTv'");
    view = finder.findRequiredView(source, R.id.pay_discount_tv, "field 'payDiscountTv'");
    target.payDiscountTv = finder.castView(view, R.id.pay_discount_tv, "field 'payDiscountTv'");
    view = finder.findRequiredView(source, R.id.pay_method_tv, "field 'payMethodTv'");
    target.payMethodTv = finder.castView(view, R.id.pay_method_tv, "field 'payMethodTv'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.rating_tv, "field 'ratingTv'");
    target.ratingTv = finder.castView(view, R.id.rating_tv, "field 'ratingTv'");
    view = finder.findRequiredView(source, R.id.label_gv, "field 'labelGv'");
    target.labelGv = finder.castView(view, R.id.label_gv, "field 'labelGv'");
    view = finder.findRequiredView(source, R.id.content_ev, "field 'contentEv'");
    target.contentEv = finder.castView(view, R.id.content_ev, "field 'contentEv'");
    view = finder.findRequiredView(source, R.id.pic_grid, "field 'picGrid'");
    target.picGrid = finder.castView(view, R.id.pic_grid, "field 'picGrid'");
    // The description names both the field and the onClick method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.return_tv, "field 'returnTv' and method 'onClick'");
    target.returnTv = finder.castView(view, R.id.return_tv, "field 'returnTv'");
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // dispatched. It then passes the view to doClick, which routes it to the activity's single
    // onClick, where return and submit are told apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is wired the same way as return and shares the same target method.
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the activity is torn down. The
    // click listeners set in bind are left on the views.
    target.serviceNameTv = null;
    target.orderpayDateTv = null;
    target.masterNameTv = null;
    target.payMoneyTv = null;
    target.payDiscountTv = null;
    target.payMethodTv = null;
    target.ratingBar = null;
    target.ratingTv = null;
    target.labelGv = null;
    target.contentEv = null;
    target.picGrid = null;
    target.returnTv = null;
    target.submitTv = null;
  }
}
