/*
 * Stores a display text and a value as two strings with getters and setters. CityModel uses the
 * same text/value shape and holds AreaModel items in its children list.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * A district in the region tree: name and id.
 */
public class AreaModel implements Serializable {

    private String text;
    private String value;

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
}
