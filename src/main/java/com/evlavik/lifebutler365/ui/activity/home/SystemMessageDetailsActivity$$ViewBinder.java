/*
 * Binds the detail screen's title, time and content text views from the layout into the activity's
 * fields, failing with the quoted field name if an id is absent, and clears all three on unbind.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;

public class SystemMessageDetailsActivity$$ViewBinder<T extends SystemMessageDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  /**
   * Only the field references are cleared, since bind attached no listeners.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
