/*
 * Carries a PageParam page and a ServiceListRequestParam param on top of BaseRequestObject; they
 * are set separately, and either getter returns null until its setter runs.
 */
package com.evlavik.lifebutler365.model.request;

public class ServiceListRequestObject extends BaseRequestObject {

    private PageParam page;
    private ServiceListRequestParam param;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }

    public ServiceListRequestParam getParam() {
        return param;
    }

    public void setParam(ServiceListRequestParam param) {
        this.param = param;
    }
}
