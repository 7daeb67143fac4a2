/*
 * Carries an InformationListRequestParam param and a PageParam page on top of BaseRequestObject;
 * each has its own setter, and either can be left null while the other is set.
 */
package com.evlavik.lifebutler365.model.request;

public class InformationListRequestObject extends BaseRequestObject {

    private InformationListRequestParam param;
    private PageParam page;

    public InformationListRequestParam getParam() {
        return param;
    }

    public void setParam(InformationListRequestParam param) {
        this.param = param;
    }

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
