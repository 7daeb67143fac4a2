/*
 * Wraps a single type string with a plain getter and setter; no list of allowed values is
 * enforced.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Unread message count query by type.
 */
public class SystemUnreadRequestParam implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
