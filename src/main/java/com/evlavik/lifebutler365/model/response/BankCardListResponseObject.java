/*
 * Adds a list of BankCardListResponseParam entries to BaseResponseObject. The getter returns the
 * same reference the setter stored, or null before any call to setList.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class BankCardListResponseObject extends BaseResponseObject {

    /**
     银行ID数组
     */
    private List<BankCardListResponseParam> list;

    public List<BankCardListResponseParam> getList() {
        return list;
    }

    public void setList(List<BankCardListResponseParam> list) {
        this.list = list;
    }
}
