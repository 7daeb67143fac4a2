/*
 * Looks up the refresh layout and the store list in the inflated layout, assigns them to the
 * fragment's annotated fields, and clears both fields when the fragment unbinds.
 */
package com.evlavik.lifebutler365.ui.fragment.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class StoreListFragment$$ViewBinder<T extends StoreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is not in the layout, so a
    // missing view is reported at bind time.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.store_list, "field 'storeList'");
    target.storeList = finder.castView(view, R.id.store_list, "field 'storeList'");
  }

  /**
   * Dropping both references lets the views be released with the layout.
   */
  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.storeList = null;
  }
}
