/*
 * Holds one system message: its title, content text and creation date. createDate is kept as a
 * string, so its format is whatever was set, and no parsing or time-zone handling happens here.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One system message.
 */
public class SystemMessageResponseParam implements Serializable {

    private String title;
    private String content;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
