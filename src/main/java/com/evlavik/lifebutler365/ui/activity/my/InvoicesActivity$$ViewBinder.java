/*
 * Wires the invoice request screen's views into an InvoicesActivity instance for ButterKnife. bind
 * looks up each required view by resource id in source, casts it to the field's type and stores it
 * on the target. Three of those views also get a debouncing click listener that forwards to the
 * target's OnClick method. unbind clears every field that bind set, so bind must run before the
 * fields are used and unbind once the views are gone.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * Sits in the same package as InvoicesActivity because it writes that class's package-private
 * fields directly.
 */
public class InvoicesActivity$$ViewBinder<T extends InvoicesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and the quoted text names the field and
    // method in that error; the single local view is reused for every lookup that follows.
    view = finder.findRequiredView(source, R.id.invoice_type_ll, "field 'invoiceTypeLl' and method 'OnClick'");
    target.invoiceTypeLl = finder.castView(view, R.id.invoice_type_ll, "field 'invoiceTypeLl'");
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, then
    // passes the clicked view to OnClick so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
    target.invoiceTypeTv = finder.castView(view, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
    view = finder.findRequiredView(source, R.id.address_ll, "field 'addressLl' and method 'OnClick'");
    target.addressLl = finder.castView(view, R.id.address_ll, "field 'addressLl'");
    // The address row forwards to the same OnClick method, which tells the rows apart only by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.post_fee_ll, "field 'postFeeLl'");
    target.postFeeLl = finder.castView(view, R.id.post_fee_ll, "field 'postFeeLl'");
    view = finder.findRequiredView(source, R.id.post_fee_tv, "field 'postFeeTv'");
    target.postFeeTv = finder.castView(view, R.id.post_fee_tv, "field 'postFeeTv'");
    view = finder.findRequiredView(source, R.id.invoices_raised_ev, "field 'invoicesRaisedEv'");
    target.invoicesRaisedEv = finder.castView(view, R.id.invoices_raised_ev, "field 'invoicesRaisedEv'");
    view = finder.findRequiredView(source, R.id.tax_no_ev, "field 'taxNoEv'");
    target.taxNoEv = finder.castView(view, R.id.tax_no_ev, "field 'taxNoEv'");
    view = finder.findRequiredView(source, R.id.email_ll, "field 'emailLl'");
    target.emailLl = finder.castView(view, R.id.email_ll, "field 'emailLl'");
    view = finder.findRequiredView(source, R.id.email_ev, "field 'emailEv'");
    target.emailEv = finder.castView(view, R.id.email_ev, "field 'emailEv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.point_tv, "field 'pointTv'");
    target.pointTv = finder.castView(view, R.id.point_tv, "field 'pointTv'");
    view = finder.findRequiredView(source, R.id.tax_price_tv, "field 'taxPriceTv'");
    target.taxPriceTv = finder.castView(view, R.id.tax_price_tv, "field 'taxPriceTv'");
    // Only the radio groups themselves are bound here; their check-change listeners are attached
    // by the activity in initViewsAndEvents.
    view = finder.findRequiredView(source, R.id.pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.pay_type_rg, "field 'payTypeRg'");
    view = finder.findRequiredView(source, R.id.tax_type_rg, "field 'taxTypeRg'");
    target.taxTypeRg = finder.castView(view, R.id.tax_type_rg, "field 'taxTypeRg'");
    // The confirm button is the last of the three views that forward to OnClick, matching the ids
    // listed in the activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'OnClick'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the same seventeen fields that bind filled, so the activity stops holding the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.invoiceTypeLl = null;
    target.invoiceTypeTv = null;
    target.addressLl = null;
    target.nameTv = null;
    target.addressTv = null;
    target.postFeeLl = null;
    target.postFeeTv = null;
    target.invoicesRaisedEv = null;
    target.taxNoEv = null;
    target.emailLl = null;
    target.emailEv = null;
    target.moneyTv = null;
    target.pointTv = null;
    target.taxPriceTv = null;
    target.payTypeRg = null;
    target.taxTypeRg = null;
    target.sureTv = null;
  }
}
