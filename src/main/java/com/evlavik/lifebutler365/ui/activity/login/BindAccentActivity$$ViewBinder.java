/*
 * Connects a BindAccentActivity's views to its fields and to its click handler. bind looks up each
 * required view in the source by resource id and casts it into the matching target field. For the
 * five tappable views, it also installs a debouncing listener that forwards the click to
 * target.onClick. unbind clears the same sixteen fields, so the activity keeps no view references
 * afterwards. bind must run before the activity reads any of these fields.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * Bounding T by BindAccentActivity lets the same binder serve subclasses, since it only touches
 * fields and onClick declared there.
 */
public class BindAccentActivity$$ViewBinder<T extends BindAccentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The quoted description names the field, and for
    // tappable views also the method. ButterKnife puts it in the exception it throws when the id
    // is missing from the inflated layout.
    View view;
    view = finder.findRequiredView(source, R.id.bind_type_tab, "field 'bindTypeTab'");
    target.bindTypeTab = finder.castView(view, R.id.bind_type_tab, "field 'bindTypeTab'");
    view = finder.findRequiredView(source, R.id.accent_lyt, "field 'accentLyt'");
    target.accentLyt = finder.castView(view, R.id.accent_lyt, "field 'accentLyt'");
    view = finder.findRequiredView(source, R.id.accent_phone_et, "field 'accentPhoneEt'");
    target.accentPhoneEt = finder.castView(view, R.id.accent_phone_et, "field 'accentPhoneEt'");
    view = finder.findRequiredView(source, R.id.accent_verify_et, "field 'accentVerifyEt'");
    target.accentVerifyEt = finder.castView(view, R.id.accent_verify_et, "field 'accentVerifyEt'");
    view = finder.findRequiredView(source, R.id.accent_verify_tv, "field 'accentVerifyTv' and method 'onClick'");
    target.accentVerifyTv = finder.castView(view, R.id.accent_verify_tv, "field 'accentVerifyTv'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a fast double tap reaches onClick once. The clicked view is passed through so that
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id here is accent_bind_tv while the field is bindTv. The description strings follow the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.accent_bind_tv, "field 'bindTv' and method 'onClick'");
    target.bindTv = finder.castView(view, R.id.accent_bind_tv, "field 'bindTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_lyt, "field 'registerLyt'");
    target.registerLyt = finder.castView(view, R.id.register_lyt, "field 'registerLyt'");
    view = finder.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt'");
    target.registerPhoneEt = finder.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'");
    view = finder.findRequiredView(source, R.id.register_verify_et, "field 'registerVerifyEt'");
    target.registerVerifyEt = finder.castView(view, R.id.register_verify_et, "field 'registerVerifyEt'");
    view = finder.findRequiredView(source, R.id.register_verify_tv, "field 'registerVerifyTv' and method 'onClick'");
    target.registerVerifyTv = finder.castView(view, R.id.register_verify_tv, "field 'registerVerifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_pwd_et, "field 'registerPwdEt'");
    target.registerPwdEt = finder.castView(view, R.id.register_pwd_et, "field 'registerPwdEt'");
    view = finder.findRequiredView(source, R.id.re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = finder.castView(view, R.id.re_pwd_et, "field 'rePwdEt'");
    view = finder.findRequiredView(source, R.id.referees_phone_et, "field 'refereesPhoneEt'");
    target.refereesPhoneEt = finder.castView(view, R.id.referees_phone_et, "field 'refereesPhoneEt'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.agree_box, "field 'agreeBox'");
    target.agreeBox = finder.castView(view, R.id.agree_box, "field 'agreeBox'");
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind set them. Any callback that runs after this
    // and reads one of these fields gets null.
    target.bindTypeTab = null;
    target.accentLyt = null;
    target.accentPhoneEt = null;
    target.accentVerifyEt = null;
    target.accentVerifyTv = null;
    target.bindTv = null;
    target.registerLyt = null;
    target.registerPhoneEt = null;
    target.registerVerifyEt = null;
    target.registerVerifyTv = null;
    target.registerPwdEt = null;
    target.rePwdEt = null;
    target.refereesPhoneEt = null;
    target.cityTv = null;
    target.agreeBox = null;
    target.registerTv = null;
  }
}
