package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the details of one order.
 */
public class AppOrderInfoRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppOrderInfoRequestParam param;

    public AppOrderInfoRequestParam getParam() {
        return param;
    }

    public void setParam(AppOrderInfoRequestParam param) {
        this.param = param;
    }
}
