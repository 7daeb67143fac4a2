/*
 * Serializable bean of four strings with plain getters and setters, carried by a status-change
 * request. Status is text, not a number. Pay method and coupon stay null when they are not set,
 * and nothing here checks that they fit the chosen status.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Order status change, with the pay method and the coupon used.
 */
public class AppEditOrderStatusRequestParam implements Serializable {

    private String orderId;
    private String status;
    private String payMethod;
    private String couponId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
