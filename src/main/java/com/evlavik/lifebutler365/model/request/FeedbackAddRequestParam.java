/*
 * Wraps one content string; setContent stores any text, including empty or null, without trimming
 * or length checks.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Feedback text.
 */
public class FeedbackAddRequestParam implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
