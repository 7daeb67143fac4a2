/*
 * Connects SearchSIActivity's tab bar, search text, clear icon and pager to the layout, and routes
 * clicks: the search text calls search(), the clear icon calls deleteKey() and the back view calls
 * back(). unbind clears the four stored fields.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class SearchSIActivity$$ViewBinder<T extends SearchSIActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_view, "field 'tabView'");
    // The same looked-up view serves both as the stored field and as the click target, so the
    // search text needs only one lookup.
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'search'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The clear icon follows the same pattern: one lookup is stored in deleteImg and also receives
    // the listener for deleteKey().
    view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'deleteKey'");
    target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteKey();
      }
    });
    view = finder.findRequiredView(source, R.id.content_pager, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.content_pager, "field 'contentPager'");
    // The back view only gets a click listener and is never stored, which is why unbind does not
    // touch it.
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
    target.tabView = null;
    target.searchTv = null;
    target.deleteImg = null;
    target.contentPager = null;
  }
}
