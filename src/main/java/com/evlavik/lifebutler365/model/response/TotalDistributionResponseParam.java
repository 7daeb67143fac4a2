/*
 * Holds two distribution totals, totalMoney as a double and totalPerson as an int. Both are
 * primitives, so an unset total reads as zero instead of null.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * Distribution totals: money earned and people invited.
 */
public class TotalDistributionResponseParam implements Serializable {

    /**
     * A double, so sums of amounts may carry binary rounding when shown.
     */
    private double totalMoney;
    private int totalPerson;

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public void setTotalPerson(int totalPerson) {
        this.totalPerson = totalPerson;
    }
}
