/*
 * Holds one AppAddOrderCommentRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for commenting on a finished order.
 */
public class AppAddOrderCommentRequestObject extends BaseRequestObject {

    private AppAddOrderCommentRequestParam param;

    public AppAddOrderCommentRequestParam getParam() {
        return param;
    }

    public void setParam(AppAddOrderCommentRequestParam param) {
        this.param = param;
    }
}
