/*
 * Copies each view that the invoice-details screen declares from the inflated layout into the
 * activity's fields, and clears them again on unbind. bind looks up each id with the finder, casts
 * the view to the field's type and assigns it. If a view is missing or has the wrong type, the
 * lookup fails with the quoted field description. unbind nulls the same fourteen fields so the
 * activity no longer holds view references. bind has to run after the layout exists on the source,
 * and before the activity reads any of these fields.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavik.lifebutler365.R;

/**
 * The binder is generic over subclasses of the activity and writes the fields directly, so those
 * fields must stay visible within the package rather than private.
 */
public class ElectronicInvoiceDetailsActivity$$ViewBinder<T extends ElectronicInvoiceDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. It only carries the found view from findRequiredView to
        // castView.
        View view;
        // The third argument names the field in the error text, so a layout without claim_type_tv
        // fails here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.claim_type_tv, "field 'claimTypeTv'");
        target.claimTypeTv = (TextView) finder.castView(view, R.id.claim_type_tv, "field 'claimTypeTv'");
        // The two LinearLayout containers are bound like the text views. The activity switches
        // their visibility rather than their text.
        view = finder.findRequiredView(source, R.id.Paper_ll, "field 'PaperLl'");
        target.PaperLl = (LinearLayout) finder.castView(view, R.id.Paper_ll, "field 'PaperLl'");
        view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
        target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
        target.addressTv = (TextView) finder.castView(view, R.id.address_tv, "field 'addressTv'");
        view = finder.findRequiredView(source, R.id.postFee_tv, "field 'postFeeTv'");
        target.postFeeTv = (TextView) finder.castView(view, R.id.postFee_tv, "field 'postFeeTv'");
        view = finder.findRequiredView(source, R.id.mailbox_ll, "field 'mailboxLl'");
        target.mailboxLl = (LinearLayout) finder.castView(view, R.id.mailbox_ll, "field 'mailboxLl'");
        view = finder.findRequiredView(source, R.id.mailbox_tv, "field 'mailboxTv'");
        target.mailboxTv = (TextView) finder.castView(view, R.id.mailbox_tv, "field 'mailboxTv'");
        view = finder.findRequiredView(source, R.id.invoice_state_tv, "field 'invoiceStateTv'");
        target.invoiceStateTv = (TextView) finder.castView(view, R.id.invoice_state_tv, "field 'invoiceStateTv'");
        view = finder.findRequiredView(source, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
        target.invoiceTypeTv = (TextView) finder.castView(view, R.id.invoice_type_tv, "field 'invoiceTypeTv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.tax_no_tv, "field 'taxNoTv'");
        target.taxNoTv = (TextView) finder.castView(view, R.id.tax_no_tv, "field 'taxNoTv'");
        view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
        target.priceTv = (TextView) finder.castView(view, R.id.price_tv, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.Tax_point_tv, "field 'TaxPointTv'");
        target.TaxPointTv = (TextView) finder.castView(view, R.id.Tax_point_tv, "field 'TaxPointTv'");
        view = finder.findRequiredView(source, R.id.tax_price_tv, "field 'taxPriceTv'");
        target.taxPriceTv = (TextView) finder.castView(view, R.id.tax_price_tv, "field 'taxPriceTv'");
    }

    @Override
    public void unbind(T target) {
        // Cleared in the same order as bound. Once this runs, every one of these fields is null
        // and must not be touched.
        target.claimTypeTv = null;
        target.PaperLl = null;
        target.nameTv = null;
        target.addressTv = null;
        target.postFeeTv = null;
        target.mailboxLl = null;
        target.mailboxTv = null;
        target.invoiceStateTv = null;
        target.invoiceTypeTv = null;
        target.titleTv = null;
        target.taxNoTv = null;
        target.priceTv = null;
        target.TaxPointTv = null;
        target.taxPriceTv = null;
    }
}
