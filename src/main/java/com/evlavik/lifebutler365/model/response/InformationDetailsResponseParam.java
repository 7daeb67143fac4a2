/*
 * Holds one full article as plain data: six text fields and an int browse count, each with a plain
 * getter and setter. It mirrors InformationResponseParam but carries content instead of a short
 * info text. It also spells the image field imgUrl where the list item uses imgurl, so copying
 * between the two needs that field mapped by hand.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One information article.
 */
public class InformationDetailsResponseParam implements Serializable {

    private String objId;
    private String title;
    private String content;
    private String imgUrl;
    private String createDate;
    private String memberName;
    /**
     * Defaults to 0. As an int it holds at most 2147483647.
     */
    private int browseCount;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }
}
