/*
 * Holds one master for a list as six strings with getters and setters, and is the element type of
 * MasterListResponseObject's list.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One master in a list.
 */
public class MasterListResponseParam implements Serializable {

    /**
     * recordId and memberId are two separate ids, and nothing here links one to the other.
     */
    private String recordId;
    private String memberId;
    private String imgUrl;
    private String name;
    private String score;
    /**
     * Distance is text, so sorting by it as a string would put "10" before "9"; parse it first to
     * compare.
     */
    private String distance;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
