/*
 * Finds MyInvoiceActivity's tab strip and pager by id in the inflated layout and stores them in
 * its fields. unbind nulls both fields. No click handlers are bound.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;

public class MyInvoiceActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.MyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_view, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.content_pager, "field 'contentPager'");
    target.contentPager = finder.castView(view, R.id.content_pager, "field 'contentPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabView = null;
    target.contentPager = null;
  }
}
