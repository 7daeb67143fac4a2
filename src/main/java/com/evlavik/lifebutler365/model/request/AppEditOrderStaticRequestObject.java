package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for changing the status of an order.
 */
public class AppEditOrderStaticRequestObject extends BaseRequestObject {

    private AppEditOrderStaticRequestParam param;

    public AppEditOrderStaticRequestParam getParam() {
        return param;
    }

    public void setParam(AppEditOrderStaticRequestParam param) {
        this.param = param;
    }
}
