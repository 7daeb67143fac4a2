/*
 * Wires a HomeFragment to its inflated layout the way Butter Knife does for @Bind and @OnClick.
 * bind looks up nine views by id, casts each to its field's type and stores it on the target. It
 * then attaches a click listener to five more ids, and each of those listeners forwards to
 * target.onClick. unbind clears only the nine fields, so the click listeners stay on their views.
 * bind must run after the layout exists and before the fragment touches any bound field.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source. A layout
   * missing any of these ids therefore breaks binding instead of leaving a null field. castView
   * then converts the found view to the field's type, such as TextView or ConvenientBanner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.msg_dot_img, "field 'msgDotImg'");
    target.msgDotImg = finder.castView(view, R.id.msg_dot_img, "field 'msgDotImg'");
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.ad_view, "field 'adView'");
    target.adView = finder.castView(view, R.id.ad_view, "field 'adView'");
    view = finder.findRequiredView(source, R.id.option_view, "field 'optionView'");
    target.optionView = finder.castView(view, R.id.option_view, "field 'optionView'");
    view = finder.findRequiredView(source, R.id.pic_list, "field 'picList'");
    target.picList = finder.castView(view, R.id.pic_list, "field 'picList'");
    view = finder.findRequiredView(source, R.id.tab_view, "field 'tabView'");
    target.tabView = finder.castView(view, R.id.tab_view, "field 'tabView'");
    view = finder.findRequiredView(source, R.id.information_list, "field 'informationList'");
    target.informationList = finder.castView(view, R.id.information_list, "field 'informationList'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLyt'");
    target.mAppBarLyt = finder.castView(view, R.id.app_bar, "field 'mAppBarLyt'");
    // The five click ids share one handler, and HomeFragment.onClick tells them apart by
    // view.getId(). DebouncingOnClickListener ignores repeat taps that arrive before the previous
    // one is handled, so a double tap does not open two screens.
    view = finder.findRequiredView(source, R.id.location_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_lyt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_order_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_order_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the fragment holds no stale views. After this, any access to them,
   * such as from a late network callback, sees null.
   */
  @Override public void unbind(T target) {
    target.locationTv = null;
    target.msgDotImg = null;
    target.refreshLyt = null;
    target.adView = null;
    target.optionView = null;
    target.picList = null;
    target.tabView = null;
    target.informationList = null;
    target.mAppBarLyt = null;
  }
}
