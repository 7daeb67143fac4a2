/*
 * Looks up the refresh layout and the master list in the inflated layout and assigns them to the
 * fragment's annotated fields, then clears both fields again on unbind.
 */
package com.evlavik.lifebutler365.ui.fragment.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class MasterListFragment$$ViewBinder<T extends MasterListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this field description, so a layout without
    // the view fails at bind time.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.master_list, "field 'masterList'");
    target.masterList = finder.castView(view, R.id.master_list, "field 'masterList'");
  }

  /**
   * After unbind the fragment no longer holds either view.
   */
  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.masterList = null;
  }
}
