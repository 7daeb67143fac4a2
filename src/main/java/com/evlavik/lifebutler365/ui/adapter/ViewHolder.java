/*
 * Caches a row's child views by id, so a recycled BasicAdapter row searches the view tree once per
 * id. gone, visible, setText and onClick are shortcuts that all go through getSubView.
 */
package com.evlavik.lifebutler365.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of BasicAdapter: finds the row's views once and keeps them.
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getSubView(int viewId) {
        View view = views.get(viewId);
        // A missing id is stored as null, so it is searched for again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the wrong view type fails with ClassCastException where the
        // result is assigned, as in setText when the id is not a TextView.
        return (V) view;
    }

    public void gone(int viewId) {
        getSubView(viewId).setVisibility(View.GONE);
    }

    public void visible(int viewId) {
        getSubView(viewId).setVisibility(View.VISIBLE);
    }

    public void setText(int viewId, String text) {
        TextView textView = getSubView(viewId);
        textView.setText(text);
    }

    public void onClick(int viewId, View.OnClickListener listener) {
        getSubView(viewId).setOnClickListener(listener);
    }
}
