/*
 * Holds two strings set independently, each through a getter and setter that neither parse nor
 * validate.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Distribution detail query: money kind (a string here) and month.
 */
public class DistributionDetailsRequestParam implements Serializable {

    private String moneyType;
    /**
     * Stored as text, not a date type, so its format is whatever the caller passes in.
     */
    private String monthOfYear;

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(String monthOfYear) {
        this.monthOfYear = monthOfYear;
    }
}
