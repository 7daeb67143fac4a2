/*
 * Connects a MeFragment instance to its inflated layout. bind looks up fifteen views by resource
 * id in the source and stores each in the matching field of the target. For the eleven clickable
 * entries it also installs a listener that forwards the tap to target.onClick. unbind clears the
 * same fifteen fields. bind must run before the fragment touches any of these fields, and after
 * unbind they are all null until the next bind.
 */
package com.evlavik.lifebutler365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evlavik.lifebutler365.R;

/**
 * Typed on T so any MeFragment subclass reuses the same binding. The fields are assigned directly
 * from this class, so in MeFragment they must not be private.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each setOnClickListener call applies to the
        // view found just before it, so a lookup and its listener must stay next to each other.
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // missing from the layout, so binding stops here instead of leaving a null field. The text
        // names both the field and the onClick method that depend on this view.
        view = (View) finder.findRequiredView(source, R.id.head_portrait_ll, "field 'headPortraitLL' and method 'onClick'");
        // castView converts the view to the field's declared type, a LinearLayout here. A view of
        // another class is reported with the field name rather than as a bare ClassCastException.
        target.headPortraitLL = finder.castView(view, R.id.head_portrait_ll, "field 'headPortraitLL'");
        // The debouncing listener drops a tap that arrives while an earlier tap is still being
        // handled, so a quick double tap opens only one screen. It hands the view to onClick,
        // which chooses its action by the view's id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The avatar, name and member-type views are display only, so they get no listener.
        view = (View) finder.findRequiredView(source, R.id.head_portrait_iv, "field 'headPortraitIv'");
        target.headPortraitIv = finder.castView(view, R.id.head_portrait_iv, "field 'headPortraitIv'");
        view = (View) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = (View) finder.findRequiredView(source, R.id.member_type_tv, "field 'memberTypeTv'");
        target.memberTypeTv = finder.castView(view, R.id.member_type_tv, "field 'memberTypeTv'");
        // The upgrade entry, like each later entry down to more settings, both fills a field and
        // routes its taps to the shared onClick.
        view = (View) finder.findRequiredView(source, R.id.upgrade_tv, "field 'upgradeTv' and method 'onClick'");
        target.upgradeTv = finder.castView(view, R.id.upgrade_tv, "field 'upgradeTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.my_account_tv, "field 'myAccountTv' and method 'onClick'");
        target.myAccountTv = finder.castView(view, R.id.my_account_tv, "field 'myAccountTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.my_gift_voucher_tv, "field 'myGiftVoucherTv' and method 'onClick'");
        target.myGiftVoucherTv = finder.castView(view, R.id.my_gift_voucher_tv, "field 'myGiftVoucherTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.my_order_tv, "field 'myOrderTv' and method 'onClick'");
        target.myOrderTv = finder.castView(view, R.id.my_order_tv, "field 'myOrderTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.my_invoice_tv, "field 'myInvoiceTv' and method 'onClick'");
        target.myInvoiceTv = finder.castView(view, R.id.my_invoice_tv, "field 'myInvoiceTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.shop_management_tv, "field 'shopManagementTv' and method 'onClick'");
        target.shopManagementTv = finder.castView(view, R.id.shop_management_tv, "field 'shopManagementTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.service_address_tv, "field 'serviceAddressTv' and method 'onClick'");
        target.serviceAddressTv = finder.castView(view, R.id.service_address_tv, "field 'serviceAddressTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.my_evaluation_tv, "field 'myEvaluationTv' and method 'onClick'");
        target.myEvaluationTv = finder.castView(view, R.id.my_evaluation_tv, "field 'myEvaluationTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.contact_customer_service_tv, "field 'contactCustomerServiceTv' and method 'onClick'");
        target.contactCustomerServiceTv = finder.castView(view, R.id.contact_customer_service_tv, "field 'contactCustomerServiceTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.more_settings_tv, "field 'moreSettingsTv' and method 'onClick'");
        target.moreSettingsTv = finder.castView(view, R.id.more_settings_tv, "field 'moreSettingsTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The refresh layout is bound last and gets no click listener. MeFragment sets its refresh
        // listener in initViewsAndEvents, which needs this field already filled.
        view = (View) finder.findRequiredView(source, R.id.refresh_lyt, "field 'refreshLyt'");
        target.refreshLyt = finder.castView(view, R.id.refresh_lyt, "field 'refreshLyt'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, dropping the fragment's references to the view tree.
        // Listeners already installed on the views are left as they are.
        target.headPortraitLL = null;
        target.headPortraitIv = null;
        target.nameTv = null;
        target.memberTypeTv = null;
        target.upgradeTv = null;
        target.myAccountTv = null;
        target.myGiftVoucherTv = null;
        target.myOrderTv = null;
        target.myInvoiceTv = null;
        target.shopManagementTv = null;
        target.serviceAddressTv = null;
        target.myEvaluationTv = null;
        target.contactCustomerServiceTv = null;
        target.moreSettingsTv = null;
        target.refreshLyt = null;
    }
}
