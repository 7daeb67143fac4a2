package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the details of one invoice.
 */
public class AppInvoiceDetailsRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppInvoiceDetailsRequestParam param;

    public AppInvoiceDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(AppInvoiceDetailsRequestParam param) {
        this.param = param;
    }
}
