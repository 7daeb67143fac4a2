/*
 * Carries a PageParam page and a MasterCommentListRequestParam param on top of BaseRequestObject;
 * the two are independent, and each getter returns null until its setter is called.
 */
package com.evlavik.lifebutler365.model.request;

public class MasterCommentListRequestObject extends BaseRequestObject{


    private PageParam page;
    private MasterCommentListRequestParam param;

    public PageParam getPage() {
        return page;
    }

    public void setPage(PageParam page) {
        this.page = page;
    }

    public MasterCommentListRequestParam getParam() {
        return param;
    }

    public void setParam(MasterCommentListRequestParam param) {
        this.param = param;
    }
}
