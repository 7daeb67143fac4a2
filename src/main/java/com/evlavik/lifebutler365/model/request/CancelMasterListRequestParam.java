package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The order whose cancelled masters are listed.
 */
public class CancelMasterListRequestParam implements Serializable {

    /**
     * Null until set; no check here that the order id is present.
     */
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
