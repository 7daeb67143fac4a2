/*
 * Carries one category id string, stored unchecked; an instance never set returns null from
 * getCategoryId.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Coupon query by service category.
 */
public class AppUserCheckCouponsRequestParam implements Serializable {

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
