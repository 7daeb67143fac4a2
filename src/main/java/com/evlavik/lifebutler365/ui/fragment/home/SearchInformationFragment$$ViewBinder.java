/*
 * Binds the two view fields of SearchInformationFragment from the inflated layout, and clears them
 * again on unbind.
 */
package com.evlavik.lifebutler365.ui.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class SearchInformationFragment$$ViewBinder<T extends com.evlavik.lifebutler365.ui.fragment.home.SearchInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as a required view, so a layout without it fails here with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.information_list, "field 'informationList'");
    target.informationList = finder.castView(view, R.id.information_list, "field 'informationList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields stops the fragment from holding the old views after unbinding.
    target.refreshLyt = null;
    target.informationList = null;
  }
}
