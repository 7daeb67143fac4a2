package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * The order created for an invoice request.
 */
public class AskForInvoicesResponseParam implements Serializable {

    /**
     * Null until set; compare order ids with equals, not ==.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
