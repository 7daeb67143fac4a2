/*
 * Holds a master id and a type filter, both plain strings set independently and stored unchecked.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Comment list query for one master.
 */
public class MasterCommentListRequestParam implements Serializable {

    private String masterId;
    /**
     * Free text rather than an enum, so any type value passes through.
     */
    private String type;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
