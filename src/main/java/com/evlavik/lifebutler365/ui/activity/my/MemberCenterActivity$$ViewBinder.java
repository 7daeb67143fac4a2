/*
 * Wires MemberCenterActivity's views for ButterKnife. bind looks up each required view by id in
 * the source, casts it into the matching target field, and hooks privilege_tv and sure_tv to the
 * target's single OnClick handler. unbind clears the same five fields, so the target no longer
 * holds the view hierarchy. The description strings appear only in the failure message when a view
 * is missing or has the wrong type.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Price_tv, "field 'Pricetv'");
    target.Pricetv = finder.castView(view, R.id.Price_tv, "field 'Pricetv'");
    view = finder.findRequiredView(source, R.id.privilege_tv, "field 'privilegeTv' and method 'OnClick'");
    target.privilegeTv = finder.castView(view, R.id.privilege_tv, "field 'privilegeTv'");
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.et_address, "field 'addressEt'");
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
    target.Pricetv = null;
    target.privilegeTv = null;
    target.addressEt = null;
    target.payTypeRg = null;
    target.sureTv = null;
  }
}
