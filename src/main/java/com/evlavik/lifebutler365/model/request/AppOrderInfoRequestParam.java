/*
 * Serializable bean holding one orderId string, null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The order to show.
 */
public class AppOrderInfoRequestParam implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
