/*
 * Wires BusinessFragment to its inflated layout. bind looks up seven required views from source
 * and casts each into the matching field of the target. It gives the six row views a debouncing
 * click listener that calls target.onRowClick with the clicked view, so the fragment tells rows
 * apart by id. unbind undoes only the field assignments, and the listeners stay on the views. bind
 * must run before the fragment touches any of these fields, and unbind only after it stops using
 * them.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * Connects the fragment's fields to views in its layout and sends every row's click to onRowClick;
 * the title phone button is bound as a field only.
 */
public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached before view is
    // reassigned to the next lookup.
    View view;
    // findRequiredView throws with the quoted description if the id is absent from source. A
    // layout lacking any of these ids therefore fails at bind time rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'titleIvRight'");
    target.titleIvRight = finder.castView(view, R.id.title_iv_right, "field 'titleIvRight'");
    view = finder.findRequiredView(source, R.id.agency_rules_tv, "field 'agencyRulesTv' and method 'onRowClick'");
    target.agencyRulesTv = finder.castView(view, R.id.agency_rules_tv, "field 'agencyRulesTv'");
    // DebouncingOnClickListener drops a second click that arrives before its queued re-enable has
    // run on the main thread, which keeps a double tap from calling onRowClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, and onRowClick switches on its id.
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Distribution_rules_tv, "field 'distributionRulesTv' and method 'onRowClick'");
    target.distributionRulesTv = finder.castView(view, R.id.Distribution_rules_tv, "field 'distributionRulesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Application_master_tv, "field 'applicationMasterTv' and method 'onRowClick'");
    target.applicationMasterTv = finder.castView(view, R.id.Application_master_tv, "field 'applicationMasterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Merchant_entry_tv, "field 'merchantEntryTv' and method 'onRowClick'");
    target.merchantEntryTv = finder.castView(view, R.id.Merchant_entry_tv, "field 'merchantEntryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Recruit_partners_tv, "field 'recruitPartnersTv' and method 'onRowClick'");
    target.recruitPartnersTv = finder.castView(view, R.id.Recruit_partners_tv, "field 'recruitPartnersTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.My_distribution_tv, "field 'myDistributionTv' and method 'onRowClick'");
    target.myDistributionTv = finder.castView(view, R.id.My_distribution_tv, "field 'myDistributionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRowClick(p0);
      }
    });
  }

  /**
   * Clears every bound view reference so the fragment holds none once its view is gone;
   * distributionRulesTv and the other fields are null after this.
   */
  @Override
  public void unbind(T target) {
    target.titleIvRight = null;
    target.agencyRulesTv = null;
    target.distributionRulesTv = null;
    target.applicationMasterTv = null;
    target.merchantEntryTv = null;
    target.recruitPartnersTv = null;
    target.myDistributionTv = null;
  }
}
