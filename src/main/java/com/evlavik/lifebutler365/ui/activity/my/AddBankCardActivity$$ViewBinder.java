/*
 * Binds the add-bank-card screen's name, card number, bank name and branch views plus the confirm
 * button to the activity's fields. Clicks on the bank-name label and the confirm button go to the
 * activity's OnClick. unbind clears the five fields but leaves the click listeners on the views.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class AddBankCardActivity$$ViewBinder<T extends AddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.card_number_et, "field 'cardNumberEt'");
    target.cardNumberEt = finder.castView(view, R.id.card_number_et, "field 'cardNumberEt'");
    view = finder.findRequiredView(source, R.id.bank_name_tv, "field 'bankNameTv' and method 'OnClick'");
    target.bankNameTv = finder.castView(view, R.id.bank_name_tv, "field 'bankNameTv'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_addr_et, "field 'bankAddrEt'");
    target.bankAddrEt = finder.castView(view, R.id.bank_addr_et, "field 'bankAddrEt'");
    // The confirm button goes to the same OnClick, which tells the two views apart by id.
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
    target.nameEt = null;
    target.cardNumberEt = null;
    target.bankNameTv = null;
    target.bankAddrEt = null;
    target.sureTv = null;
  }
}
