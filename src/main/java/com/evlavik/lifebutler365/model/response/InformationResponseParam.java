/*
 * Holds one article summary for a list as six strings and an int browse count, each behind a
 * getter and setter, and is the element type of InformationResponseObject's list. objId is the id
 * it shares with InformationDetailsResponseParam.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One information article in a list.
 */
public class InformationResponseParam implements Serializable {

    private String objId;
    /**
     * Lower-case imgurl here, unlike imgUrl in the detail type, so getters and setters differ
     * between the two.
     */
    private String imgurl;
    private String title;
    /**
     * A text field in place of the detail type's content field.
     */
    private String info;
    private String createDate;
    private String memberName;
    private int browseCount;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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
