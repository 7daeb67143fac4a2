/*
 * Holds two primitives with getters and setters: money as a double and num as an int. Both read 0
 * until set, so zero earnings look the same as an unset value.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * This month's distribution: money earned and people invited.
 */
public class MonthDistributionResponseParam implements Serializable {

    private double money;
    private int num;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
