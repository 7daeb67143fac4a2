/*
 * Binds MoreCommentActivity's refresh layout and comment list by id, failing if either view is
 * missing, and clears both fields on unbind so the activity keeps no view references afterwards.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class MoreCommentActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.found.MoreCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    // castView converts the found view to the field's declared type, and the message string names
    // the field in any failure.
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLyt = null;
    target.commentList = null;
  }
}
