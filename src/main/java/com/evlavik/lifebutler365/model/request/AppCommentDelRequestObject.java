/*
 * Holds one AppCommentDelRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for deleting one of my comments.
 */
public class AppCommentDelRequestObject extends BaseRequestObject {

    private AppCommentDelRequestParam param;

    public AppCommentDelRequestParam getParam() {
        return param;
    }

    public void setParam(AppCommentDelRequestParam param) {
        this.param = param;
    }
}
