/*
 * Carries a single recordId string stored unchecked; an instance never set returns null from
 * getRecordId.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The shop to show.
 */
public class ShopInfoRequestParam implements Serializable {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
