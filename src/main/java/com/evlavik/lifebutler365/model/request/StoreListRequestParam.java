/*
 * Holds a position as two primitive doubles and a name string, each with a plain getter and
 * setter.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Store list query: position and name search.
 */
public class StoreListRequestParam implements Serializable {

    /**
     * Primitive: unset lat and lon read as 0.0, never null, unlike name, which stays null.
     */
    private double lat;
    private double lon;
    private String name;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
