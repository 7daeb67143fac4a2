/*
 * Holds three strings, an avatar image, a name and a date, with getters and setters. It is the
 * element type of MyRecommendResponseObject's list, and the date stays text with no format
 * enforced.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * A member I referred.
 */
public class MyRecommendResponseParam implements Serializable {

    private String imgUrl;
    private String name;
    private String createDate;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
