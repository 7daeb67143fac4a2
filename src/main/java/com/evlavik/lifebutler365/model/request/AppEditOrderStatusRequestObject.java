package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for changing the status of an order.
 */
public class AppEditOrderStatusRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppEditOrderStatusRequestParam param;

    public AppEditOrderStatusRequestParam getParam() {
        return param;
    }

    public void setParam(AppEditOrderStatusRequestParam param) {
        this.param = param;
    }
}
