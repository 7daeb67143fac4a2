/*
 * Serializable holder for two int amounts, money and returnMoney, plus a choose flag that starts
 * false and changes only through setChoose.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class MoneyConfigModel implements Serializable {
    private boolean  choose;
    private int money;
    private int returnMoney;

    public MoneyConfigModel() {
    }

    /**
     * Sets both amounts but leaves choose false, so a caller must mark the entry through setChoose
     * separately.
     */
    public MoneyConfigModel(int money, int returnMoney) {
        this.money = money;
        this.returnMoney = returnMoney;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(int returnMoney) {
        this.returnMoney = returnMoney;
    }
}
