/*
 * Holds a single objectId string; the setter keeps whatever is passed, and an unset instance
 * returns null.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The information article to show.
 */
public class InformationDetailsRequestParam implements Serializable {

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
