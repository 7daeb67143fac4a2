/*
 * Binds the refresh layout and order list fields of the fragment to views looked up by id in the
 * given source, and clears both fields again on unbind.
 */
package com.evlavik.lifebutler365.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class WholeOrderFragment$$ViewBinder<T extends WholeOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is missing, naming the quoted field, so a
    // layout without these views fails here at bind time.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.whole_list, "field 'wholeList'");
    target.wholeList = finder.castView(view, R.id.whole_list, "field 'wholeList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.wholeList = null;
  }
}
