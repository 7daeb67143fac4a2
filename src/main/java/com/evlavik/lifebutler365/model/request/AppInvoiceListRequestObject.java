/*
 * Pairs an AppInvoiceListRequestParam filter with a PageParam that picks the page, each with a
 * plain getter and setter.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Paged list of my invoices.
 */
public class AppInvoiceListRequestObject extends BaseRequestObject {

    private AppInvoiceListRequestParam param;
    private PageParam page;

    public AppInvoiceListRequestParam getParam() {
        return param;
    }

    public void setParam(AppInvoiceListRequestParam param) {
        this.param = param;
    }

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
