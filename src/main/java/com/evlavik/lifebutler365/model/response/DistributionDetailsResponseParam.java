/*
 * Holds one record as a title, a double amount, an int flag and a text date, each behind a plain
 * getter and setter.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One distribution record; rows with flag 0 are dropped.
 */
public class DistributionDetailsResponseParam implements Serializable {

    private String title;
    /**
     * A double here, while AppMoneyRecordResponseParam keeps its amount as text.
     */
    private double num;
    /**
     * An int that defaults to 0 when never set, which is the same value whose rows are dropped.
     */
    private int flag;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
