/*
 * Carries a PageParam page and a MasterListRequestParam param on top of BaseRequestObject; they
 * are set separately, and either getter returns null until its setter runs.
 */
package com.evlavik.lifebutler365.model.request;

public class MasterListRequestObject extends BaseRequestObject{

    private PageParam page;
    private MasterListRequestParam param;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }

    public MasterListRequestParam getParam() {
        return param;
    }

    public void setParam(MasterListRequestParam param) {
        this.param = param;
    }
}
