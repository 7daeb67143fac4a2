/*
 * Attaches ServiceListActivity's refresh layout and service list. bind finds each required view by
 * id and casts it into the target field, failing with the quoted description if the layout lacks
 * it. unbind sets both fields back to null.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class ServiceListActivity$$ViewBinder<T extends ServiceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
    target.serviceList = finder.castView(view, R.id.service_list, "field 'serviceList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.serviceList = null;
  }
}
