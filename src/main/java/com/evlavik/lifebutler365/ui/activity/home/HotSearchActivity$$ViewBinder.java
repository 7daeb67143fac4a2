/*
 * Wires HotSearchActivity's views and click handlers through ButterKnife. bind looks up each view
 * by id in source and stores three of them in the target's fields. It then attaches click
 * listeners to the search, back and delete views, which call the target's search, back and
 * deleteHistory methods. unbind clears only the three fields.
 */
package com.evlavik.lifebutler365.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class HotSearchActivity$$ViewBinder<T extends HotSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // searchEt
        view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
        target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
        // hotList
        view = finder.findRequiredView(source, R.id.hot_list, "field 'hotList'");
        target.hotList = finder.castView(view, R.id.hot_list, "field 'hotList'");
        // historyList
        view = finder.findRequiredView(source, R.id.history_list, "field 'historyList'");
        target.historyList = finder.castView(view, R.id.history_list, "field 'historyList'");
        // search
        view = finder.findRequiredView(source, R.id.search_tv, "method 'search'");
        // DebouncingOnClickListener suppresses rapid repeated clicks, so search cannot set a
        // result and finish twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // back
        view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // deleteHistory
        view = finder.findRequiredView(source, R.id.delete_img, "method 'deleteHistory'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteHistory();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listeners stay attached to their views; only the target's field references are
        // dropped.
        target.searchEt = null;
        target.hotList = null;
        target.historyList = null;
    }
}
