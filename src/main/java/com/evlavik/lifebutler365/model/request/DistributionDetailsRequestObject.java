/*
 * Carries a PageParam page beside a DistributionDetailsRequestParam param, both added on top of
 * BaseRequestObject with plain getters and setters.
 */
package com.evlavik.lifebutler365.model.request;

public class DistributionDetailsRequestObject extends BaseRequestObject {

    /**
     * page and param are set independently and neither depends on the other, so either one can
     * stay null while the other is filled.
     */
    private PageParam page;
    private DistributionDetailsRequestParam param;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }

    public DistributionDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(DistributionDetailsRequestParam param) {
        this.param = param;
    }
}
