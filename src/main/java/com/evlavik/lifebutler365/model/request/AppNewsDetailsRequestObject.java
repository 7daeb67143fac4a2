/*
 * Holds one AppNewsDetailsRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope naming one of my articles.
 */
public class AppNewsDetailsRequestObject extends BaseRequestObject {

    private AppNewsDetailsRequestParam param;

    public AppNewsDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(AppNewsDetailsRequestParam param) {
        this.param = param;
    }
}
