/*
 * Serializable bean with plain getters and setters; AppAddOrderCommentRequestObject carries it.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on an order: score 1-5, text, the chosen label ids and the uploaded names of its photos.
 */
public class AppAddOrderCommentRequestParam implements Serializable {

    private String orderId;
    /**
     * Not range-checked here: the caller keeps it within 1-5, and an unset score stays 0.
     */
    private int score;
    private String content;
    /**
     * Both lists are stored as given, not copied, so changing a list after setting it changes the
     * request.
     */
    private List<String> labelArr;
    private List<String> imgList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getLabelArr() {
        return labelArr;
    }

    public void setLabelArr(List<String> labelArr) {
        this.labelArr = labelArr;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
