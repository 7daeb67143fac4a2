/*
 * Holds a master's profile as three strings plus two lists of strings, each with a getter and
 * setter. The setters keep the list they are given, not a copy, so later changes to that list show
 * through the getters. Both lists are null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A master's profile with the services offered and the labels received.
 */
public class MasterInfoResponseParam implements Serializable {

    private String imgUrl;
    private String name;
    private String score;
    private List<String> serviceArr;
    /**
     * Holds separate labels, while EvaluationListResponseParam keeps its labels joined into one
     * string.
     */
    private List<String> labelArr;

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

    public List<String> getServiceArr() {
        return serviceArr;
    }

    public void setServiceArr(List<String> serviceArr) {
        this.serviceArr = serviceArr;
    }

    public List<String> getLabelArr() {
        return labelArr;
    }

    public void setLabelArr(List<String> labelArr) {
        this.labelArr = labelArr;
    }
}
