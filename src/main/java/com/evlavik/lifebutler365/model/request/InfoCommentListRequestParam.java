/*
 * Carries one objectId string, stored unchecked; getObjectId returns null until setObjectId is
 * called.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The article whose comments are listed.
 */
public class InfoCommentListRequestParam implements Serializable {

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
