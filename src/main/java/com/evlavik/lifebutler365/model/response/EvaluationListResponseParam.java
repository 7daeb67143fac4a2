/*
 * Holds one order comment as four strings with getters and setters. Even score is text, so
 * averaging or comparing scores needs parsing first, and Double.parseDouble throws
 * NumberFormatException on a non-numeric score.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One comment on an order, every field shown as text.
 */
public class EvaluationListResponseParam implements Serializable {

    private String orderId;
    /**
     * Stored exactly as set. For example, "4.5" stays a string and is never checked for range.
     */
    private String score;
    /**
     * The labels already joined into one text.
     */
    private String labelArr;
    private String content;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLabelArr() {
        return labelArr;
    }

    public void setLabelArr(String labelArr) {
        this.labelArr = labelArr;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
