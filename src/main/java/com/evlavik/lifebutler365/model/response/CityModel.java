package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A city: name, id and index letter in the city list; its districts when it sits in the region tree.
 */
public class CityModel implements Serializable {

    private String text;
    private String value;
    private String indexTag;
    /**
     * Null until set, as for a city taken from the city list rather than the region tree; check
     * before iterating.
     */
    private List<AreaModel> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIndexTag() {
        return indexTag;
    }

    public void setIndexTag(String indexTag) {
        this.indexTag = indexTag;
    }

    public List<AreaModel> getChildren() {
        return children;
    }

    public void setChildren(List<AreaModel> children) {
        this.children = children;
    }
}
