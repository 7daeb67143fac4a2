package com.evlavik.lifebutler365.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器: inflates one item layout per row and lets the subclass fill it through a
 * ViewHolder. The caller's list is used as it is, so changes to it show after
 * notifyDataSetChanged().
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> datas;
    private int layoutResId;

    public BasicAdapter(Context context, List<T> datas, int layoutResId) {
        this.context = context;
        this.datas = datas;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem is never called for it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row keeps its ViewHolder in the tag, so a row's views are looked up only
        // once, after it is first inflated.
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself. Passing parent still
            // applies the layout's root params.
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs for every row shown, new or recycled. render must set every view it uses, or a
        // recycled row keeps the previous item's values.
        render(holder, getItem(position), position);
        return convertView;
    }

    /**
     * Fills the row of the item at position.
     */
    protected abstract void render(ViewHolder holder, T item, int position);
}
