/*
 * Binds the password-edit screen's views to its fields and routes confirm-button clicks to its
 * onClick. bind resolves four required views by id, and unbind nulls each field it set. The click
 * goes through a debouncing listener, so closely repeated taps are dropped.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.ClearEditText;

public class EditLoginPasswordActivity$$ViewBinder<T extends EditLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.old_password_et, "field 'oldPasswordEt'");
        target.oldPasswordEt = finder.castView(view, R.id.old_password_et, "field 'oldPasswordEt'");
        view = finder.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt'");
        target.newPasswordEt = finder.castView(view, R.id.new_password_et, "field 'newPasswordEt'");
        view = finder.findRequiredView(source, R.id.confirm_password_et, "field 'confirmPasswordEt'");
        target.confirmPasswordEt = finder.castView(view, R.id.confirm_password_et, "field 'confirmPasswordEt'");
        // The confirm view is both stored in a field and given the click listener, so its lookup
        // message names both uses.
        view = finder.findRequiredView(source, R.id.confirm_edit_tv, "field 'confirmEditTv' and method 'onClick'");
        target.confirmEditTv = finder.castView(view, R.id.confirm_edit_tv, "field 'confirmEditTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the view fields; the listener stays attached to the view itself.
        target.oldPasswordEt = null;
        target.newPasswordEt = null;
        target.confirmPasswordEt = null;
        target.confirmEditTv = null;
    }
}
