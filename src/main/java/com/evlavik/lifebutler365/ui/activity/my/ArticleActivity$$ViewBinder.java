/*
 * Binds the article list screen's three views, the refresh layout, the list and the title-bar
 * right text, onto the activity's fields, and clears them again on unbind. Each lookup uses
 * findRequiredView, so a layout that lacks any of these ids fails at bind time, and the quoted
 * field name appears in the error.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class ArticleActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.my.ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.whole_list, "field 'wholeList'");
    target.wholeList = finder.castView(view, R.id.whole_list, "field 'wholeList'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  /**
   * Nulls the same three fields so that the activity no longer holds the views after unbind.
   */
  @Override public void unbind(T target) {
    target.refreshLyt = null;
    target.wholeList = null;
    target.title_right = null;
  }
}
