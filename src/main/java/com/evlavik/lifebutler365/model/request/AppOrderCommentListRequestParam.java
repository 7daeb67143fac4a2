/*
 * Serializable bean holding one type string, null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Order comment list query by type.
 */
public class AppOrderCommentListRequestParam implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
