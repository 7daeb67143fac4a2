/*
 * Connects RechargeActivity's four view fields to the views with matching ids when bind runs, and
 * routes clicks on sureTv to the activity's OnClick; unbind releases those references.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails the bind instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.gold_et, "field 'goldEv'");
    target.goldEv = finder.castView(view, R.id.gold_et, "field 'goldEv'");
    view = finder.findRequiredView(source, R.id.pay_type_rg, "field 'payTypeRg'");
    target.payTypeRg = finder.castView(view, R.id.pay_type_rg, "field 'payTypeRg'");
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'OnClick'");
    target.sureTv = finder.castView(view, R.id.sure_tv, "field 'sureTv'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hd_recycle, "field 'hdRecycle'");
    target.hdRecycle = finder.castView(view, R.id.hd_recycle, "field 'hdRecycle'");
  }

  @Override public void unbind(T target) {
    target.goldEv = null;
    target.payTypeRg = null;
    target.sureTv = null;
    target.hdRecycle = null;
  }
}
