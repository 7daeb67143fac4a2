/*
 * Binds FeedbackActivity's content editor and title_right text view. bind finds each id as a
 * required view and casts it into the matching field, and unbind sets both fields to null.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
    // title_right has to be present in the layout as well, because FeedbackActivity sets its text
    // and visibility right after binding.
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
  }

  @Override
  public void unbind(T target) {
    target.contentView = null;
    target.title_right = null;
  }
}
