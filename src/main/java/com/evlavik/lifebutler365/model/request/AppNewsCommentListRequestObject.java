package com.evlavik.lifebutler365.model.request;

/**
 * Paged list of the comments on my articles.
 */
public class AppNewsCommentListRequestObject extends BaseRequestObject {

    /**
     * Only paging is sent; no filter param exists here.
     */
    private PageParam page;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
