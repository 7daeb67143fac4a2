/*
 * Connects TenantsActivity's views to its fields and to its click handler. bind finds each
 * required view by id in source, casts it into the matching target field and attaches a debouncing
 * listener that forwards clicks to target.onClick. unbind later nulls those same fields.
 */
package com.evlavik.lifebutler365.ui.activity.found;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * Generic over subclasses of TenantsActivity so it can fill the package-visible fields declared
 * there; each field assigned in bind is cleared again in unbind.
 */
public class TenantsActivity$$ViewBinder<T extends TenantsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first finds the view and then casts it to the field's declared type; the
    // description string lets a missing id be reported by field name.
    view = finder.findRequiredView(source, R.id.store_img, "field 'storeImg'");
    target.storeImg = finder.castView(view, R.id.store_img, "field 'storeImg'");
    view = finder.findRequiredView(source, R.id.license_img, "field 'licenseImg'");
    target.licenseImg = finder.castView(view, R.id.license_img, "field 'licenseImg'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.cate_tv, "field 'cateTv'");
    target.cateTv = finder.castView(view, R.id.cate_tv, "field 'cateTv'");
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.tag_tv, "field 'tagTv'");
    target.tagTv = finder.castView(view, R.id.tag_tv, "field 'tagTv'");
    // The title_right view is used twice: it fills submitTv and also gets a click listener, which
    // is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.title_right, "field 'submitTv' and method 'onClick'");
    target.submitTv = finder.castView(view, R.id.title_right, "field 'submitTv'");
    // DebouncingOnClickListener calls doClick with the clicked view, so onClick can switch on its
    // id; all six listeners route to that one target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five layout views get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.store_img_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.license_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cate_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the listeners set in bind
    // are not removed here.
    target.storeImg = null;
    target.licenseImg = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.cateTv = null;
    target.areaTv = null;
    target.addressEt = null;
    target.tagTv = null;
    target.submitTv = null;
  }
}
