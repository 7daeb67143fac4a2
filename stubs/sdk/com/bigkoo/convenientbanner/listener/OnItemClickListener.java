package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner 2.0.x (not served by any registry): a page was clicked; position is the data index.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
