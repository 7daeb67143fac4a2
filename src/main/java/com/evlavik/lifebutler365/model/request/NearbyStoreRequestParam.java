/*
 * Carries a position as two primitive doubles; both default to 0.0, so an instance never set
 * reports 0.0, 0.0 rather than nothing.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Nearby store query by position.
 */
public class NearbyStoreRequestParam implements Serializable {

    private double lat;
    private double lon;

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
}
