/*
 * Holds one comment as five strings with getters and setters, and is the element type of
 * MasterCommentListResponseObject's list. score and createDate are text too, so any numeric use or
 * date ordering needs parsing by the caller.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One comment on a master, with the commenting member's avatar and name.
 */
public class MasterCommentListResponseParam implements Serializable {

    private String imgUrl;
    private String name;
    /**
     * Text, like the scores in MasterInfoResponseParam and EvaluationListResponseParam.
     */
    private String score;
    private String content;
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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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
