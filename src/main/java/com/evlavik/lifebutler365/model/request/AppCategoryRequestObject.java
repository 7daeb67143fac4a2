/*
 * Holds one AppCategoryRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for a category list.
 */
public class AppCategoryRequestObject extends BaseRequestObject {

    private AppCategoryRequestParam param;

    public AppCategoryRequestParam getParam() {
        return param;
    }

    public void setParam(AppCategoryRequestParam param) {
        this.param = param;
    }
}
