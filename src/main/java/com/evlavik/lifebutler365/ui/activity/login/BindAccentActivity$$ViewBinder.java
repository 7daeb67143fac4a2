package com.evlavik.lifebutler365.ui.activity.login;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class BindAccentActivity$$ViewBinder<T extends BindAccentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bind_type_tab, "field 'bindTypeTab'");
    target.bindTypeTab = (TabLayout) finder.castView(view, R.id.bind_type_tab, "field 'bindTypeTab'");
    view = (View) finder.findRequiredView(source, R.id.accent_lyt, "field 'accentLyt'");
    target.accentLyt = (LinearLayout) finder.castView(view, R.id.accent_lyt, "field 'accentLyt'");
    view = (View) finder.findRequiredView(source, R.id.accent_phone_et, "field 'accentPhoneEt'");
    target.accentPhoneEt = (ClearEditText) finder.castView(view, R.id.accent_phone_et, "field 'accentPhoneEt'");
    view = (View) finder.findRequiredView(source, R.id.accent_verify_et, "field 'accentVerifyEt'");
    target.accentVerifyEt = (ClearEditText) finder.castView(view, R.id.accent_verify_et, "field 'accentVerifyEt'");
    view = (View) finder.findRequiredView(source, R.id.accent_verify_tv, "field 'accentVerifyTv' and method 'onClick'");
    target.accentVerifyTv = (TextView) finder.castView(view, R.id.accent_verify_tv, "field 'accentVerifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.accent_bind_tv, "field 'bindTv' and method 'onClick'");
    target.bindTv = (TextView) finder.castView(view, R.id.accent_bind_tv, "field 'bindTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_lyt, "field 'registerLyt'");
    target.registerLyt = (ScrollView) finder.castView(view, R.id.register_lyt, "field 'registerLyt'");
    view = (View) finder.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt'");
    target.registerPhoneEt = (ClearEditText) finder.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'");
    view = (View) finder.findRequiredView(source, R.id.register_verify_et, "field 'registerVerifyEt'");
    target.registerVerifyEt = (ClearEditText) finder.castView(view, R.id.register_verify_et, "field 'registerVerifyEt'");
    view = (View) finder.findRequiredView(source, R.id.register_verify_tv, "field 'registerVerifyTv' and method 'onClick'");
    target.registerVerifyTv = (TextView) finder.castView(view, R.id.register_verify_tv, "field 'registerVerifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_pwd_et, "field 'registerPwdEt'");
    target.registerPwdEt = (ClearEditText) finder.castView(view, R.id.register_pwd_et, "field 'registerPwdEt'");
    view = (View) finder.findRequiredView(source, R.id.re_pwd_et, "field 'rePwdEt'");
    target.rePwdEt = (ClearEditText) finder.castView(view, R.id.re_pwd_et, "field 'rePwdEt'");
    view = (View) finder.findRequiredView(source, R.id.referees_phone_et, "field 'refereesPhoneEt'");
    target.refereesPhoneEt = (ClearEditText) finder.castView(view, R.id.referees_phone_et, "field 'refereesPhoneEt'");
    view = (View) finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = (TextView) finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.agree_box, "field 'agreeBox'");
    target.agreeBox = (CheckBox) finder.castView(view, R.id.agree_box, "field 'agreeBox'");
    view = (View) finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = (TextView) finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
