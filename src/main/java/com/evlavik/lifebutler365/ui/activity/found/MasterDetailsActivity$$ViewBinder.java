/*
 * Looks up the refresh layout and the RecyclerView in MasterDetailsActivity's layout and assigns
 * them to its fields; unbind sets both back to null.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class MasterDetailsActivity$$ViewBinder<T extends MasterDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so both views must exist
    // there; the string names the field in that failure.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.info_list, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.info_list, "field 'infoList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.infoList = null;
  }
}
