/*
 * Binds the required master list RecyclerView onto the activity's masterList field and clears it
 * on unbind. A layout without that id fails at bind time.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;

public class CancelMasterListActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.CancelMasterListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_list, "field 'masterList'");
    target.masterList = finder.castView(view, R.id.master_list, "field 'masterList'");
  }

  @Override public void unbind(T target) {
    target.masterList = null;
  }
}
