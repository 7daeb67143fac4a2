/*
 * Pairs an AppMoneyRecordRequestParam filter with a PageParam that picks the page, each with a
 * plain getter and setter.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Paged list of account money records.
 */
public class AppMoneyRecordRequestObject extends BaseRequestObject {

    private AppMoneyRecordRequestParam param;
    private PageParam page;

    public AppMoneyRecordRequestParam getParam() {
        return param;
    }

    public void setParam(AppMoneyRecordRequestParam param) {
        this.param = param;
    }

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
