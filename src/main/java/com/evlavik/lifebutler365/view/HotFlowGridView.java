/*
 * Builds clickable tags on top of FlowGridView's createTag and its row layout.
 * setOptionList(options, deletable) either adds each tag directly or wraps it with a "×" in a
 * horizontal LinearLayout. Each click reports the tag's text and its index in the list given.
 * Listeners are read from the fields when a click happens, so they may be set before or after the
 * list. The inherited one-argument setOptionList still builds tags without click handlers.
 */
package com.evlavik.lifebutler365.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 热门搜索/历史标签: clickable tags in a flow; deletable tags (search history) carry a "×" that
 * reports a delete instead of a click.
 */
public class HotFlowGridView extends FlowGridView {

    private OnItemClickListener onItemClickListener;
    private OnDeleteItemClickListener onDeleteItemClickListener;

    public HotFlowGridView(Context context) {
        super(context);
    }

    public HotFlowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the options as tags, replacing the ones shown before; with deletable each tag gets a
     * delete mark.
     */
    public void setOptionList(List<String> options, boolean deletable) {
        removeAllViews();
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.size(); i++) {
            // These final copies are captured by the anonymous listeners. position is the index in
            // the list passed in, so after the caller removes an item the indexes only line up
            // again once the list is shown again.
            final int position = i;
            final String text = options.get(i);
            TextView tag = createTag(text);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a click is ignored.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(text, position);
                    }
                }
            });
            if (!deletable) {
                addView(tag);
                continue;
            }
            // Wraps the tag and its "×" into one child of the flow, so the pair always wraps to a
            // new row together.
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.addView(tag);
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            delete.setTextColor(Color.parseColor("#999999"));
            delete.setPadding(dp(4), 0, dp(4), 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteItemClickListener != null) {
                        // A delete goes only to the delete listener and never fires
                        // onItemClickListener. Both listeners share the same method signature.
                        onDeleteItemClickListener.onItemClick(text, position);
                    }
                }
            });
            item.addView(delete);
            addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnDeleteItemClickListener(OnDeleteItemClickListener onDeleteItemClickListener) {
        this.onDeleteItemClickListener = onDeleteItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String s, int position);
    }

    public interface OnDeleteItemClickListener {
        void onItemClick(String s, int position);
    }
}
