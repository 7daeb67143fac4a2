/*
 * Carries only a PageParam page and no param payload; page is null until setPage is called.
 */
package com.evlavik.lifebutler365.model.request;

public class EvaluationListRequestObject extends BaseRequestObject {

    private PageParam page;

    public void setPage(PageParam page) {
        this.page = page;
    }

    public PageParam getPage() {
        return page;
    }
}
