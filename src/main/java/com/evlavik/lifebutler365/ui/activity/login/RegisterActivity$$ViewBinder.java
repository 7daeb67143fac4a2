/*
 * Wires the register screen's views into a RegisterActivity instance. bind() looks up each view by
 * id in the source, casts it and stores it in the target's matching field. For the verify-code,
 * city, register and protocol views, it also attaches a debouncing click listener that forwards to
 * the target's single onClick(View). unbind() clears the stored view references. bind() must run
 * before the target reads any of these fields.
 */
package com.evlavik.lifebutler365.ui.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class RegisterActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null, so after bind() completes every bound
        // field is non-null.
        view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
        view = finder.findRequiredView(source, R.id.verify_et, "field 'verifyEt'");
        target.verifyEt = finder.castView(view, R.id.verify_et, "field 'verifyEt'");
        view = finder.findRequiredView(source, R.id.get_verify_tv, "field 'getVerifyTv' and method 'onClick'");
        target.getVerifyTv = finder.castView(view, R.id.get_verify_tv, "field 'getVerifyTv'");
        // The listener captures the final target, so clicks go to the instance passed to this
        // bind() call. DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.pwd_et, "field 'pwdEt'");
        target.pwdEt = finder.castView(view, R.id.pwd_et, "field 'pwdEt'");
        view = finder.findRequiredView(source, R.id.re_pwd_et, "field 'rePwdEt'");
        target.rePwdEt = finder.castView(view, R.id.re_pwd_et, "field 'rePwdEt'");
        view = finder.findRequiredView(source, R.id.referees_phone_et, "field 'refereesPhoneEt'");
        target.refereesPhoneEt = finder.castView(view, R.id.referees_phone_et, "field 'refereesPhoneEt'");
        view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
        target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.agree_box, "field 'agreeBox'");
        target.agreeBox = finder.castView(view, R.id.agree_box, "field 'agreeBox'");
        view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
        target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onClick'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.phoneEt = null;
        target.verifyEt = null;
        target.getVerifyTv = null;
        target.pwdEt = null;
        target.rePwdEt = null;
        target.refereesPhoneEt = null;
        target.cityTv = null;
        target.agreeBox = null;
        target.registerTv = null;
        target.protocolTv = null;
    }
}
