/*
 * Carries only a PageParam, with no filter, on top of BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Paged list of my published articles.
 */
public class AppNewsManagerListRequestObject extends BaseRequestObject {

    private PageParam page;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
