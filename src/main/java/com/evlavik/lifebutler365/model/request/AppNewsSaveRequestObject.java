/*
 * Holds one AppNewsSaveRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for publishing an article.
 */
public class AppNewsSaveRequestObject extends BaseRequestObject {

    private AppNewsSaveRequestParam param;

    public AppNewsSaveRequestParam getParam() {
        return param;
    }

    public void setParam(AppNewsSaveRequestParam param) {
        this.param = param;
    }
}
