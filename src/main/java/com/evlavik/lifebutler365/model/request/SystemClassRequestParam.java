/*
 * Holds two independent strings; neither setter checks its value, so type may be any text and
 * cityId may stay null.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Category query; type is a string code here.
 */
public class SystemClassRequestParam implements Serializable {

    private String type;
    private String cityId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
