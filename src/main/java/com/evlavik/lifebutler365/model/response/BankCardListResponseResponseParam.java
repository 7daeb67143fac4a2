/*
 * Holds a serializable list of BankCardListResponseParam entries, passed in and returned as is by
 * its getter and setter.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

public class BankCardListResponseResponseParam implements Serializable {
    private List<BankCardListResponseParam> list;

    public List<BankCardListResponseParam> getList() {
        return list;
    }

    public void setList(List<BankCardListResponseParam> list) {
        this.list = list;
    }
}
