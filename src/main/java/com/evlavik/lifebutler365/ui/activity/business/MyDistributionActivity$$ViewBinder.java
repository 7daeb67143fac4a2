/*
 * Wires the activity's layout views into its fields and its click handler: bind looks up each
 * required view by id, casts it into the matching field, and routes taps on the title's right text
 * and on the invite text to onClick, while unbind later drops the three field references.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class MyDistributionActivity$$ViewBinder<T extends MyDistributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.people_list, "field 'peopleList'");
    target.peopleList = finder.castView(view, R.id.people_list, "field 'peopleList'");
    // The title_right view is both the detailsTv field and a click source, so this one lookup
    // feeds both.
    view = finder.findRequiredView(source, R.id.title_right, "field 'detailsTv' and method 'onClick'");
    target.detailsTv = finder.castView(view, R.id.title_right, "field 'detailsTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here, so unbind has no field to clear for this view.
    view = finder.findRequiredView(source, R.id.invite_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.peopleList = null;
    target.detailsTv = null;
  }
}
