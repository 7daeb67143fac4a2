/*
 * Pairs a shop category's record id with its display name; both are plain strings with no checks,
 * null until their setters run.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One shop category.
 */
public class ShopCateResponseParam implements Serializable {

    private String recordId;
    private String name;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
