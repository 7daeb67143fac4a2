/*
 * Holds three independent filter strings; each may be left null, and the bean applies no defaults.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Service list query: category, city and title search.
 */
public class ServiceListRequestParam implements Serializable {

    private String cateId;
    private String cityId;
    /**
     * Text only; no trimming or case change is applied, so leading spaces reach the getter
     * unchanged.
     */
    private String title;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
