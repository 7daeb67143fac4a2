/*
 * Binds the refresh layout and service list fields of SearchServiceFragment from the layout, and
 * nulls them on unbind.
 */
package com.evlavik.lifebutler365.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class SearchServiceFragment$$ViewBinder<T extends com.evlavik.lifebutler365.ui.fragment.home.SearchServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required-view lookup, so a layout missing either id fails at bind time, naming the quoted
    // field.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
    target.serviceList = finder.castView(view, R.id.service_list, "field 'serviceList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the fragment from holding the old views after unbinding.
    target.refreshLyt = null;
    target.serviceList = null;
  }
}
