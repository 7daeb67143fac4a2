/*
 * Wraps one int count with a getter and setter; the count reads 0 until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * Number of unread messages.
 */
public class HomeUnReadMsgResponseParam implements Serializable {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
