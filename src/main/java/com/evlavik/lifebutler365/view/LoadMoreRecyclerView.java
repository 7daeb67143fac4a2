package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 上拉加载更多: a RecyclerView that asks its listener for the next page when the user scrolls to
 * the last row. It asks once until onLoadMoreComplete() is called.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls ask. A list too short to scroll never reaches here with dy
                // > 0, so it never asks.
                if (dy <= 0 || loading || onLoadMoreListener == null) {
                    return;
                }
                LayoutManager layoutManager = getLayoutManager();
                // Only LinearLayoutManager and its subclasses are checked; any other layout
                // manager never asks.
                if (layoutManager instanceof LinearLayoutManager) {
                    int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (last >= layoutManager.getItemCount() - 1) {
                        // The flag is set before the call, so scrolls during the load do not ask
                        // again. Without onLoadMoreComplete() it never asks again.
                        loading = true;
                        onLoadMoreListener.onLoadMore();
                    }
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The requested page has arrived (or failed): the end of the list may ask again.
     */
    public void onLoadMoreComplete() {
        loading = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
