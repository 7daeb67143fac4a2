/*
 * Connects the activity's six view fields to views in its layout by id, and sends clicks on the
 * submit view and the ll_pzh row to the activity's one onClick method; unbind later clears the
 * same six fields.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class ReaSeriouslyActivity$$ViewBinder<T extends ReaSeriouslyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted description if the id is missing from the
        // layout, so the layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.et_name_rs, "field 'et_name'");
        target.et_name = finder.castView(view, R.id.et_name_rs, "field 'et_name'");
        view = finder.findRequiredView(source, R.id.et_idcards_rs, "field 'et_idcards'");
        target.et_idcards = finder.castView(view, R.id.et_idcards_rs, "field 'et_idcards'");
        view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
        target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
        view = finder.findRequiredView(source, R.id.submit, "field 'button' and method 'onClick'");
        target.button = finder.castView(view, R.id.submit, "field 'button'");
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap on submit does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_pzh, "field 'll_pzh' and method 'onClick'");
        target.ll_pzh = finder.castView(view, R.id.ll_pzh, "field 'll_pzh'");
        // This click goes to the same onClick as submit, and the activity tells the two apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pzh, "field 'tv_pzh'");
        target.tv_pzh = finder.castView(view, R.id.tv_pzh, "field 'tv_pzh'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity no longer holds its views once it is unbound.
        target.et_name = null;
        target.et_idcards = null;
        target.tv_prompt = null;
        target.button = null;
        target.ll_pzh = null;
        target.tv_pzh = null;
    }
}
