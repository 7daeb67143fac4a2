/*
 * Wires RecruitPartnerActivity to its layout. bind finds each required view by id in the source,
 * casts it and stores it in the matching target field, and attaches click handlers to the area and
 * submit views. unbind clears those fields again. bind must run before the activity uses any bound
 * field.
 */
package com.evlavik.lifebutler365.ui.activity.business;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

public class RecruitPartnerActivity$$ViewBinder<T extends com.evlavik.lifebutler365.ui.activity.business.RecruitPartnerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout without any one of these five
    // views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.name_et, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name_et, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone_et, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.agent_level_rg, "field 'agentLevelRg'");
    target.agentLevelRg = finder.castView(view, R.id.agent_level_rg, "field 'agentLevelRg'");
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv' and method 'chooseArea'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    // The debouncing listener lets only one of several quick taps through, so a double tap does
    // not run chooseArea twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.chooseArea();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'submit'");
    target.submitTv = finder.castView(view, R.id.submit_tv, "field 'submitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views.
    target.nameEt = null;
    target.phoneEt = null;
    target.agentLevelRg = null;
    target.areaTv = null;
    target.submitTv = null;
  }
}
