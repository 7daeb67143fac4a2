/*
 * Serializable bean with plain getters and setters; AppNewsSaveRequestObject carries it. The cover
 * is one string, while the body is an ordered list of paragraph beans.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * A new article: category, title, cover image and paragraphs.
 */
public class AppNewsSaveRequestParam implements Serializable {

    private String cateId;
    private String title;
    private String imgUrl;
    /**
     * Paragraph order is the list order. The list is stored as given, not copied.
     */
    private List<AppNewsSaveContentRequestParam> contentList;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<AppNewsSaveContentRequestParam> getContentList() {
        return contentList;
    }

    public void setContentList(List<AppNewsSaveContentRequestParam> contentList) {
        this.contentList = contentList;
    }
}
