package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Alipay payment: the order to pay and the payment target type.
 */
public class AppAlipayOrderRequestParam implements Serializable {

    private String orderId;
    /**
     * A string code, sent next to the order id.
     */
    private String type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
