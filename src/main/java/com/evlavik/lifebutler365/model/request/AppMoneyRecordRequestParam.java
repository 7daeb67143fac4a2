/*
 * Serializable bean with plain getters and setters. moneyType is an int and defaults to 0, while
 * type and monthOfYear are strings that stay null until set. The month format is left to the
 * caller.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Money record query: money kind, record type and month.
 */
public class AppMoneyRecordRequestParam implements Serializable {

    private int moneyType;
    private String type;
    private String monthOfYear;

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(String monthOfYear) {
        this.monthOfYear = monthOfYear;
    }
}
