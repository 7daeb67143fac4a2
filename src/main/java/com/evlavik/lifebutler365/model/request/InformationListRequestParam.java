/*
 * Holds four independent filter strings; each may be left null, and the bean itself applies no
 * defaults or checks.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Information list query: category, title search and author.
 */
public class InformationListRequestParam implements Serializable {

    private String cateId;
    private String title;
    /**
     * userId and userType are separate strings set one by one; nothing ties them together, so one
     * may be set while the other stays null.
     */
    private String userId;
    private String userType;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
