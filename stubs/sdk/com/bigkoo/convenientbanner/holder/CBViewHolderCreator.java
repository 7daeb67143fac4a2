package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner 2.0.x (not served by any registry): gives the banner a new {@link Holder} per page.
 */
public interface CBViewHolderCreator<VH> {

    VH createHolder();
}
