/*
 * Holds a recharge as a type, an amount, a pay method and a pay-order ID, with plain setters and
 * getters and no validation.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class MemberRechargeAddRequestParam implements Serializable {
    private String type;
    /**
     * num is a primitive double, so it reads 0.0 until set, can never be null, and cannot store
     * decimal amounts such as 0.1 exactly; an unset amount and an explicit zero look the same.
     */
    private double num;
    private String payMethod;
    private String payOrderId;

    public void setType(String type) {
        this.type = type;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getType() {
        return type;
    }

    public double getNum() {
        return num;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayOrderId() {
        return payOrderId;
    }
}
