/*
 * Carries only a PageParam page with no param payload; page is null until setPage is called.
 */
package com.evlavik.lifebutler365.model.request;

public class MyRecommendRequestObject extends BaseRequestObject{

    private PageParam page;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
