/*
 * Connects the activity's refreshLyt and infoList fields to their layout views by id on bind, and
 * clears both fields on unbind.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ShopDetailsActivity$$ViewBinder<T extends ShopDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found in source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.info_list, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.info_list, "field 'infoList'");
  }

  @Override public void unbind(T target) {
    // Nulling both fields drops the activity's references to the views after unbind.
    target.refreshLyt = null;
    target.infoList = null;
  }
}
