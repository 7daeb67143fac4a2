package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * The created WeChat pay order: its pay parameters.
 */
public class WeixinOrderResponseParam implements Serializable {

    /**
     * All pay fields sit in this nested object; check it for null before starting payment.
     */
    private PayOrderRequestEntity param;

    public PayOrderRequestEntity getParam() {
        return param;
    }

    public void setParam(PayOrderRequestEntity param) {
        this.param = param;
    }
}
