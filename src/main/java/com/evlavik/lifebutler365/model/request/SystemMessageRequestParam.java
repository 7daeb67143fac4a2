/*
 * Carries one type string, stored unchecked; getType returns null until setType is called.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * System message query by type.
 */
public class SystemMessageRequestParam implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
