/*
 * Pairs a bank's name with its record id, both held as plain strings behind setters and getters.
 * Each reads null until set, and nothing checks either value.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * 银行ID对象
 */
public class BankCardListResponseParam implements Serializable {
    /**
     * 银行名称
     */
    private String name;
    /**
     * 银行ID
     */
    private String recordId;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordId() {
        return recordId;
    }
}
