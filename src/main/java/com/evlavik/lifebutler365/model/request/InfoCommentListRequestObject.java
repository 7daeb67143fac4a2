/*
 * Carries an InfoCommentListRequestParam param together with a PageParam page on top of
 * BaseRequestObject; the two are set independently, and each getter returns null until its setter
 * runs.
 */
package com.evlavik.lifebutler365.model.request;

public class InfoCommentListRequestObject extends BaseRequestObject {

    private InfoCommentListRequestParam param;
    private PageParam page;

    public InfoCommentListRequestParam getParam() {
        return param;
    }

    public void setParam(InfoCommentListRequestParam param) {
        this.param = param;
    }

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }
}
