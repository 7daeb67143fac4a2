/*
 * Connects ServiceAddressActivity's annotated views and click handler to its inflated layout. bind
 * looks up each view by id, casts it into the matching target field and attaches debounced click
 * listeners; unbind clears the fields.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class ServiceAddressActivity$$ViewBinder<T extends ServiceAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressList'");
    target.addressList = finder.castView(view, R.id.address_list, "field 'addressList'");
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    // The title_right view is both the managerTv field and a click source, so one lookup feeds
    // both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'managerTv' and method 'onClick'");
    target.managerTv = finder.castView(view, R.id.title_right, "field 'managerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // add_address_tv only gets a listener. Both listeners call the single onClick, which tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.add_address_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.addressList = null;
    target.refreshLyt = null;
    target.managerTv = null;
  }
}
