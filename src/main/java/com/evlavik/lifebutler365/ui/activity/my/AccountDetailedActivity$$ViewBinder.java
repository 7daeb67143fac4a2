/*
 * Finds the account-detail screen's tab bar, date label, refresh layout, record list and title-bar
 * right button by id, casts each one to its field type and stores it on the activity. A missing id
 * makes binding fail, quoting the field name. unbind clears all five fields.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.view.XRefreshLayout;

public class AccountDetailedActivity$$ViewBinder<T extends AccountDetailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_type_tab, "field 'accountTypeView'");
    target.accountTypeView = finder.castView(view, R.id.account_type_tab, "field 'accountTypeView'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
    target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    view = finder.findRequiredView(source, R.id.detailed_list, "field 'detailedList'");
    target.detailedList = finder.castView(view, R.id.detailed_list, "field 'detailedList'");
    view = finder.findRequiredView(source, R.id.title_iv_right, "field 'titleRightIV'");
    target.titleRightIV = finder.castView(view, R.id.title_iv_right, "field 'titleRightIV'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any code that touches these fields sees null, so view work must not run once
    // the activity has been unbound.
    target.accountTypeView = null;
    target.dateTv = null;
    target.refreshLyt = null;
    target.detailedList = null;
    target.titleRightIV = null;
  }
}
