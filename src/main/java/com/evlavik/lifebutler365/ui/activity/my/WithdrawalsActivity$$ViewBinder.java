/*
 * Generated ButterKnife binder that wires the withdrawal screen's widgets into the activity's
 * fields and routes taps on three of them into its OnClick method. bind must run after the layout
 * is inflated so every required ID can be found. unbind clears the same nine fields so the
 * activity no longer holds those views.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class WithdrawalsActivity$$ViewBinder<T extends WithdrawalsActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field is found by ID and then cast to its declared type; the quoted text names the field
   * or method in the error ButterKnife raises if a required view is absent or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.<TextView>castView(view, R.id.phone_tv, "field 'phoneTv'");
    // The bank-card row, the get-code label and the confirm label each get a listener, so those
    // three IDs match the cases that OnClick switches on.
    view = finder.findRequiredView(source, R.id.bank_card_ll, "field 'bankCardLl' and method 'OnClick'");
    target.bankCardLl = finder.<LinearLayout>castView(view, R.id.bank_card_ll, "field 'bankCardLl'");
    // The debouncing listener filters rapid repeat taps, so a double tap should not start two
    // navigations or two requests; doClick just forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv'");
    target.bankNameTv = finder.<TextView>castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    view = finder.findRequiredView(source, R.id.bank_no_tv, "field 'bankNoTv'");
    target.bankNoTv = finder.<TextView>castView(view, R.id.bank_no_tv, "field 'bankNoTv'");
    view = finder.findRequiredView(source, R.id.num_et, "field 'numEt'");
    target.numEt = finder.<ClearEditText>castView(view, R.id.num_et, "field 'numEt'");
    view = finder.findRequiredView(source, R.id.service_charge_et, "field 'serviceChargeEt'");
    target.serviceChargeEt = finder.<TextView>castView(view, R.id.service_charge_et, "field 'serviceChargeEt'");
    view = finder.findRequiredView(source, R.id.verify_et, "field 'verifyEt'");
    target.verifyEt = finder.<ClearEditText>castView(view, R.id.verify_et, "field 'verifyEt'");
    view = finder.findRequiredView(source, R.id.get_verify_tv, "field 'getVerifyTv' and method 'OnClick'");
    target.getVerifyTv = finder.<TextView>castView(view, R.id.get_verify_tv, "field 'getVerifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'OnClick'");
    target.sure_tv = finder.<TextView>castView(view, R.id.sure_tv, "field 'sure_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; listeners stay on the views, which are released along
   * with the layout.
   */
  @Override public void unbind(T target) {
    target.phoneTv = null;
    target.bankCardLl = null;
    target.bankNameTv = null;
    target.bankNoTv = null;
    target.numEt = null;
    target.serviceChargeEt = null;
    target.verifyEt = null;
    target.getVerifyTv = null;
    target.sure_tv = null;
  }
}
