/*
 * Connects a ChooseCityActivity's view fields and click handlers to its layout: bind finds each
 * view by id, casts it into the matching field and wires clicks, and unbind clears the fields
 * again. bind must run before the activity reads those fields.
 */
package com.evlavik.lifebutler365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent, so the layout must
    // hold all four ids.
    view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.current_position_tv, "field 'currentPositionTv' and method 'currentPosition'");
    target.currentPositionTv = finder.castView(view, R.id.current_position_tv, "field 'currentPositionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.currentPosition();
      }
    });
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    // search_tv gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search_tv, "method 'searchCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCity();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cityList = null;
    target.currentPositionTv = null;
    target.sideBar = null;
  }
}
