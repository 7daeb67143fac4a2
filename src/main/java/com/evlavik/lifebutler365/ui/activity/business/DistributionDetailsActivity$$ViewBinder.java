/*
 * Binds the list screen's refresh layout, its list and the title-bar right button, and routes taps
 * on that button to monthSel through a debouncing listener.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class DistributionDetailsActivity$$ViewBinder<T extends DistributionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.details_list, "field 'detailsList'");
    target.detailsList = finder.castView(view, R.id.details_list, "field 'detailsList'");
    // One view serves both as the monthImg field and as the click target for monthSel, so the
    // description names both members for the failure message when the id is missing.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'monthImg' and method 'monthSel'");
    target.monthImg = finder.castView(view, R.id.title_iv_right, "field 'monthImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.monthSel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.detailsList = null;
    target.monthImg = null;
  }
}
