/*
 * Pairs an order id with a master id as two separate strings; each setter stores its value
 * unchecked, so either may be null while the other is set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Assigns a master to an order.
 */
public class AssignMasterRequestParam implements Serializable {

    private String orderId;
    private String masterId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }
}
