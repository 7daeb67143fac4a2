/*
 * Binds MapTagActivity's map view and its title-bar right-hand text to the activity's fields, and
 * sends debounced clicks on that text to submit(); unbind clears both fields.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.evlavik.lifebutler365.R;

public class MapTagActivity$$ViewBinder<T extends MapTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    // One lookup of the title_right view feeds both the submitTv field and the click listener.
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the activity drop its views after unbinding.
    target.mapView = null;
    target.submitTv = null;
  }
}
