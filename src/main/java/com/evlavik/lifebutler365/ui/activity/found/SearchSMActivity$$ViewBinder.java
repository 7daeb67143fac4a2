/*
 * Binds SearchSMActivity's search field, search button, tab strip and pager by id. Clicks on the
 * search button go to search() and clicks on the back image go to back(). Unbind nulls the four
 * view fields.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class SearchSMActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.found.SearchSMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'search'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap runs search() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_view, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.content_pager, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.content_pager, "field 'contentPager'");
    // back_img is bound only to a click handler and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.searchEt = null;
    target.searchTv = null;
    target.tabView = null;
    target.contentPager = null;
  }
}
