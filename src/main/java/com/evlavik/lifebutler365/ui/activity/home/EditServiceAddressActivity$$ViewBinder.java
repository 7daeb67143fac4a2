/*
 * Binds EditServiceAddressActivity's six widgets from its layout to the activity's fields, and
 * routes taps on the area, building and save views to one onClick. The edit screen's prefill in
 * initViewsAndEvents writes into these fields, so they must be bound first. unbind nulls exactly
 * the six fields that bind set.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class EditServiceAddressActivity$$ViewBinder<T extends EditServiceAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If this id is missing from the bound layout, findRequiredView fails and names this field and
    // method in its error.
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'onClick'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    // Each clickable view gets its own DebouncingOnClickListener, which ignores a tap that arrives
    // while an earlier one is still being handled. All of them forward to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbs_tv, "field 'cbsTv' and method 'onClick'");
    target.cbsTv = finder.castView(view, R.id.cbs_tv, "field 'cbsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.door_num_et, "field 'doorNumEt'");
    target.doorNumEt = finder.castView(view, R.id.door_num_et, "field 'doorNumEt'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields after the activity is unbound keeps it from holding views.
    target.areaTv = null;
    target.cbsTv = null;
    target.doorNumEt = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.saveTv = null;
  }
}
