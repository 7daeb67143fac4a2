/*
 * Connects FindFragment's layout views to its fields and its click handler. bind looks up each
 * required view by id in source and casts it into the matching field of target. For six ids it
 * attaches a debouncing listener that forwards the click to target.onClick, which tells the views
 * apart by id. unbind clears the seven view fields, so bind must run before those fields are read.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.evlavik.lifebutler365.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method in the error ButterKnife raises when the id
    // is absent from source, so a layout missing any of these ids fails at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.store_lyt, "field 'storeLyt' and method 'onClick'");
    target.storeLyt = finder.castView(view, R.id.store_lyt, "field 'storeLyt'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.store_img, "field 'storeImg'");
    target.storeImg = finder.castView(view, R.id.store_img, "field 'storeImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.cate_tv, "field 'cateTv'");
    target.cateTv = finder.castView(view, R.id.cate_tv, "field 'cateTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.tenants_tv, "field 'tenantsTv' and method 'onClick'");
    target.tenantsTv = finder.castView(view, R.id.tenants_tv, "field 'tenantsTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The search, brand street, navigation and back-to-centre views get only a listener and no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.brand_street_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.navigation_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_center_img, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mapView = null;
    target.storeLyt = null;
    target.storeImg = null;
    target.nameTv = null;
    target.cateTv = null;
    target.addressTv = null;
    target.tenantsTv = null;
  }
}
