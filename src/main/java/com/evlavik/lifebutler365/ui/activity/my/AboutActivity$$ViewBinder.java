/*
 * Finds the about screen's version and content text views by id, casts them and stores them on the
 * activity. Binding fails, quoting the field name, when either id is missing.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version, "field 'versionView'");
    target.versionView = finder.castView(view, R.id.version, "field 'versionView'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields on unbind drops the activity's view references.
    target.versionView = null;
    target.contentView = null;
  }
}
