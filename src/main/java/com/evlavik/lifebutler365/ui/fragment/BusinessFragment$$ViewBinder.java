package com.evlavik.lifebutler365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * Connects the fragment's fields to views in its layout and sends every row's click to OnClick;
 * the title phone button is bound as a field only.
 */
public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, so each bound id must exist in
    // fragment_business.
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'title_iv_right'");
    target.title_iv_right = finder.castView(view, R.id.title_iv_right, "field 'title_iv_right'");
    view = finder.findRequiredView(source, R.id.agency_rules_tv, "field 'agencyRulesTv' and method 'OnClick'");
    target.agencyRulesTv = finder.castView(view, R.id.agency_rules_tv, "field 'agencyRulesTv'");
    // DebouncingOnClickListener drops a second click that comes right after the first, so fast
    // double taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Distribution_rules_tv, "field 'DistributionRulesTv' and method 'OnClick'");
    target.DistributionRulesTv = finder.castView(view, R.id.Distribution_rules_tv, "field 'DistributionRulesTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Application_master_tv, "field 'ApplicationMasterTv' and method 'OnClick'");
    target.ApplicationMasterTv = finder.castView(view, R.id.Application_master_tv, "field 'ApplicationMasterTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Merchant_entry_tv, "field 'MerchantEntryTv' and method 'OnClick'");
    target.MerchantEntryTv = finder.castView(view, R.id.Merchant_entry_tv, "field 'MerchantEntryTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Recruit_partners_tv, "field 'RecruitPartnersTv' and method 'OnClick'");
    target.RecruitPartnersTv = finder.castView(view, R.id.Recruit_partners_tv, "field 'RecruitPartnersTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.My_distribution_tv, "field 'MyDistributionTv' and method 'OnClick'");
    target.MyDistributionTv = finder.castView(view, R.id.My_distribution_tv, "field 'MyDistributionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears every bound view reference so the fragment holds none once its view is gone;
   * DistributionRulesTv and the other fields are null after this.
   */
  @Override
  public void unbind(T target) {
    target.title_iv_right = null;
    target.agencyRulesTv = null;
    target.DistributionRulesTv = null;
    target.ApplicationMasterTv = null;
    target.MerchantEntryTv = null;
    target.RecruitPartnersTv = null;
    target.MyDistributionTv = null;
  }
}
