/*
 * Carries a PageParam page and a StoreListRequestParam param on top of BaseRequestObject; they are
 * set separately, and either getter returns null until its setter runs.
 */
package com.evlavik.lifebutler365.model.request;

public class StoreListRequestObject extends BaseRequestObject{

    private PageParam page;
    private StoreListRequestParam param;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }

    public StoreListRequestParam getParam() {
        return param;
    }

    public void setParam(StoreListRequestParam param) {
        this.param = param;
    }
}
