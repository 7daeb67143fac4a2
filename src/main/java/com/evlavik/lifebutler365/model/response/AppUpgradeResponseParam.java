/*
 * Wraps a single order id as text with a getter and setter; the id is null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * The created member upgrade order.
 */
public class AppUpgradeResponseParam implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
