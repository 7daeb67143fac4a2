/*
 * Holds one order comment: its comment id, the order id, a score, the text content, a type code
 * and a list of label strings. The members are plain fields with accessors and no checks.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

public class AppOrderCommentResponseParam  implements Serializable{
    private String commentId;

    /**
     订单ID
     */
    private String orderId;

    /**
     评分
     */
    private Integer score;

    /**
     评价内容
     */
    private String content;

    /**
     * No values are defined for this type code here. It is stored and returned exactly as set.
     */
    private String type;

    /**
     标签数组
     */
    private List<String> labelArr;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * score is a boxed Integer, so it stays null until set. Code that unboxes getScore into an int
     * throws NullPointerException in that case.
     */
    public void setScore(Integer score) {
        this.score = score;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The label list is stored by reference. Later changes to the caller's list show through
     * getLabelArr, and it reads null until set.
     */
    public void setLabelArr(List<String> labelArr) {
        this.labelArr = labelArr;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public Integer getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public List<String> getLabelArr() {
        return labelArr;
    }
}
