/*
 * Pairs an AppOwnerOrderListRequestParam filter with a PageParam that picks the page, each with a
 * plain getter and setter.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Paged list of my orders.
 */
public class AppOwnerOrderListRequestObject extends BaseRequestObject {

    private AppOwnerOrderListRequestParam param;
    private PageParam page;

    public AppOwnerOrderListRequestParam getParam() {
        return param;
    }

    public void setParam(AppOwnerOrderListRequestParam param) {
        this.param = param;
    }

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
