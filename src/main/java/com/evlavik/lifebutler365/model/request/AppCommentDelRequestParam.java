/*
 * Serializable bean of two strings with plain getters and setters; either stays null until set,
 * and AppCommentDelRequestObject carries it.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The comment to delete and its kind.
 */
public class AppCommentDelRequestParam implements Serializable {

    private String commentId;
    private String type;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
