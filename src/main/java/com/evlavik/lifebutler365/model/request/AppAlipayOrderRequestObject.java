package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the Alipay order string of a payment.
 */
public class AppAlipayOrderRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppAlipayOrderRequestParam param;

    public AppAlipayOrderRequestParam getParam() {
        return param;
    }

    public void setParam(AppAlipayOrderRequestParam param) {
        this.param = param;
    }
}
