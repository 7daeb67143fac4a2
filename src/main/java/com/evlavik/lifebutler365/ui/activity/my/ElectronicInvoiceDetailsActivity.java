/*
 * Shows one invoice record. The intent extras supply the record id and a type flag. The type
 * decides whether the paper section or the mailbox section is visible, and a single POST fetches
 * the record to fill the text views. getBundleExtras has to run before initViewsAndEvents, because
 * the latter reads type and starts the request with recordId. recordId and type are the only
 * fields besides the views, and both are written once from the extras.
 */
package com.evlavik.lifebutler365.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.base.BaseActivity;
import com.evlavik.lifebutler365.model.request.AppInvoiceDetailsRequestObject;
import com.evlavik.lifebutler365.model.request.AppInvoiceDetailsRequestParam;
import com.evlavik.lifebutler365.model.response.AppInvoiceDetailsResponseObject;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;
import com.evlavik.lifebutler365.utils.http.HttpTool;
import com.evlavik.lifebutler365.view.Arith;

public class ElectronicInvoiceDetailsActivity extends BaseActivity {

    @Bind(R.id.claim_type_tv)
    TextView claimTypeTv;
    @Bind(R.id.Paper_ll)
    LinearLayout PaperLl;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.postFee_tv)
    TextView postFeeTv;
    @Bind(R.id.mailbox_ll)
    LinearLayout mailboxLl;
    @Bind(R.id.mailbox_tv)
    TextView mailboxTv;
    @Bind(R.id.invoice_state_tv)
    TextView invoiceStateTv;
    @Bind(R.id.invoice_type_tv)
    TextView invoiceTypeTv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.tax_no_tv)
    TextView taxNoTv;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.Tax_point_tv)
    TextView TaxPointTv;
    @Bind(R.id.tax_price_tv)
    TextView taxPriceTv;

    /**
     * Sent as the record id of the details request. It is null when the extra is absent.
     */
    private String recordId;
    /**
     * Only "0" selects the paper section. Any other value, empty included, selects the mailbox
     * section.
     */
    private String type;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_electronic_invoice_details;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // type must be present in the extras, because initViewsAndEvents calls equals on it.
        recordId = extras.getString("recordId");
        type = extras.getString("type");
    }


    @Override
    protected void initViewsAndEvents() {
        // For example, type "0" shows PaperLl and hides mailboxLl, while type "1" does the
        // reverse.
        if(type.equals("0")){
            PaperLl.setVisibility(View.VISIBLE);
            mailboxLl.setVisibility(View.GONE);
        }else {
            PaperLl.setVisibility(View.GONE);
            mailboxLl.setVisibility(View.VISIBLE);
        }
        // The visibility is set before the request, so the right section shows while loading.
        request();
    }

    /**
     * 根据ID 获取发票详情
     */

    private void request(){
        // Both callbacks hide the indicator, so every finished request clears it.
        showLoading();
        AppInvoiceDetailsRequestObject requestObject=new AppInvoiceDetailsRequestObject();
        AppInvoiceDetailsRequestParam param=new AppInvoiceDetailsRequestParam();
        param.setRecordId(recordId);
        requestObject.setParam(param);
        httpTool.post(requestObject, "http://203.0.113.10/lifekeeper365_interface/api?c=1097", new HttpTool.HttpCallBack<AppInvoiceDetailsResponseObject>() {
            @Override
            public void onSuccess(AppInvoiceDetailsResponseObject resp) {
                hideLoading();
                // "0" and "1" of the type field pick the claim label. Any other value leaves
                // claimTypeTv with its layout text.
                if (StringUtils.avoidNull(resp.getParam().getType()).equals("0")){
                    claimTypeTv.setText(getString(R.string.Paper_invoice));
                }else if (StringUtils.avoidNull(resp.getParam().getType()).equals("1")){
                    claimTypeTv.setText(getString(R.string.Electronic_invoice));
                }

                mailboxTv.setText(StringUtils.avoidNull(resp.getParam().getEmail()));
                // Name and phone share one line, separated by three spaces.
                nameTv.setText(StringUtils.avoidNull(resp.getParam().getMemberName())+"   "+StringUtils.avoidNull(resp.getParam().getPhone()));
                addressTv.setText(StringUtils.avoidNull(resp.getParam().getAddress()));
                // Amounts are formatted by NumberFormatTool and prefixed with a currency sign.
                // priceTv and taxPriceTv use the same pattern.
                postFeeTv.setText("￥"+ NumberFormatTool.numberFormat(resp.getParam().getPostFee()));

                // Values "0", "1" and "2" of the type field pick the state label. Other values
                // leave invoiceStateTv as laid out.
                if (StringUtils.avoidNull(resp.getParam().getType()).equals("0")){
                    invoiceStateTv.setText(getString(R.string.Application));
                }else if (StringUtils.avoidNull(resp.getParam().getType()).equals("1")){
                    invoiceStateTv.setText(getString(R.string.has_been_sent));
                }else if (StringUtils.avoidNull(resp.getParam().getType()).equals("2")){
                    invoiceStateTv.setText(getString(R.string.fail_in_send));
                }

                // taxType "0" shows the enterprise label and "1" the personal one. Any other value
                // shows neither.
                if (StringUtils.avoidNull(resp.getParam().getTaxType()).equals("0")){
                    invoiceTypeTv.setText(getString(R.string.enterprise));
                }else if (StringUtils.avoidNull(resp.getParam().getTaxType()).equals("1")){
                    invoiceTypeTv.setText(getString(R.string.personal));
                }
                titleTv.setText(StringUtils.avoidNull(resp.getParam().getTitle()));
                taxNoTv.setText(StringUtils.avoidNull(resp.getParam().getTaxno()));
                priceTv.setText("￥"+ NumberFormatTool.numberFormat(resp.getParam().getPrice()));
                // An empty point counts as 0. Otherwise it is parsed as a double and multiplied by
                // 100, so a point of 0.06 becomes 6 before the percent sign. Text that is not a
                // number makes Double.parseDouble throw.
                TaxPointTv.setText(Arith.mul(StringUtils.isEmpty(resp.getParam().getPoint()) ? 0 : Double.parseDouble(resp.getParam().getPoint()),100.0)+"%");
                taxPriceTv.setText("￥"+NumberFormatTool.numberFormat(resp.getParam().getTaxprice()));
            }

            @Override
            public void onError(String message, String errorCode) {
                // On failure the views keep their layout text and only the server message is
                // shown.
                hideLoading();
                showToast(message);
            }
        });
    }

}
