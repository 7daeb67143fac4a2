/*
 * Carries the id of the created shop through one getter and setter; the id is null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * The created shop.
 */
public class TenantsResponseParam implements Serializable {

    private String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
