/*
 * Models one province node of the region tree, where text holds the name shown and value the id,
 * and children nests the cities one level down. The fields are plain values with no checks.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A province in the region tree: name, id and its cities.
 */
public class ProvinceModel implements Serializable {

    private String text;
    private String value;
    /**
     * Left null unless setChildren is called, so readers must handle a null list as well as an
     * empty one.
     */
    private List<CityModel> children;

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

    public List<CityModel> getChildren() {
        return children;
    }

    public void setChildren(List<CityModel> children) {
        this.children = children;
    }
}
