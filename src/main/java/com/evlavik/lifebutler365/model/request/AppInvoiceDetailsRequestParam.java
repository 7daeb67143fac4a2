/*
 * Serializable bean holding a single record id string, with a plain getter and setter.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The invoice record to show.
 */
public class AppInvoiceDetailsRequestParam implements Serializable {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
