/*
 * Pairs an AppOrderCommentListRequestParam filter with a PageParam that picks the page, each with
 * a plain getter and setter.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Paged list of order comments.
 */
public class AppOrderCommentListRequestObject extends BaseRequestObject {

    private AppOrderCommentListRequestParam param;
    private PageParam page;

    public AppOrderCommentListRequestParam getParam() {
        return param;
    }

    public void setParam(AppOrderCommentListRequestParam param) {
        this.param = param;
    }

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
