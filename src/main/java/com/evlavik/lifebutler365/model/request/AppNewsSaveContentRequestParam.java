/*
 * Serializable bean, one per entry in AppNewsSaveRequestParam's contentList. The image list is
 * stored as given, not copied, and may be null.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * One paragraph of an article: its text and images.
 */
public class AppNewsSaveContentRequestParam implements Serializable {

    private String content;
    private List<String> imgList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
