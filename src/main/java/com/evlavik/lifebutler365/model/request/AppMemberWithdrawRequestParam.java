/*
 * Serializable bean with plain getters and setters. The amount is a boxed Double, so it can be
 * null, while type is an int that defaults to 0.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Withdrawal amount and type.
 */
public class AppMemberWithdrawRequestParam implements Serializable {

    private Double num;
    private int type;

    public Double getNum() {
        return num;
    }

    public void setNum(Double num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
