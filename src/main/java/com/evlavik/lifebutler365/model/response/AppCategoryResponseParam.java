/*
 * A plain pair of text fields with getters and setters. Both are null until set, and nothing
 * checks that the id is unique or non-empty.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One category: id and name.
 */
public class AppCategoryResponseParam implements Serializable {

    private String cateId;
    private String name;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
