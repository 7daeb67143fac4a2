/*
 * Holds one news item in a management list: its id, title, creation date, image URL, category
 * name, browse and comment counts, and a status code. Every member is a plain field with accessors
 * and no logic.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AppNewsManagerListResponseParam implements Serializable{
    private String objId;
    private String title;
    private String createDate;
    private String imgUrl;
    /**
     * browseCount and commentCount are primitive ints, so an item that is never filled in shows 0
     * for both rather than null.
     */
    private int browseCount;
    private int commentCount;
    private String cateName;
    /**
     * status is an int code with no values defined here. An unset item also reports 0, so a real
     * status of 0 cannot be told apart from one that was never set.
     */
    private int status;

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getObjId() {
        return objId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCateName() {
        return cateName;
    }

    public int getStatus() {
        return status;
    }
}
