/*
 * Serializable bean holding one status string, null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Order list query by status.
 */
public class AppOwnerOrderListRequestParam implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
