/*
 * Carries a single recordId string, stored unchecked; getRecordId returns null until setRecordId
 * is called.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The address to delete.
 */
public class DeleteAddressRequestParam implements Serializable {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
