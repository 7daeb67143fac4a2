/*
 * Pairs an objectId with comment text; both are plain strings stored unchecked, so either may be
 * null or empty.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * A comment on an information article.
 */
public class InfoCommentAddRequestParam implements Serializable {

    private String objectId;
    private String content;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
