/*
 * Holds one store row for a list: record id, name, category name, address, distance, image and
 * coordinates. Distance is a string, so it is shown as given and cannot be sorted numerically
 * without parsing. lat and lon default to 0.0 when never set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One store in a list.
 */
public class StoreListResponseParam implements Serializable {

    private String recordId;
    private String name;
    private String cateName;
    private String addr;
    /**
     * Text, not a number; any unit it carries sits inside the string itself.
     */
    private String distance;
    private String imgUrl;
    /**
     * Primitive doubles, so a missing coordinate reads as 0.0 rather than null.
     */
    private double lat;
    private double lon;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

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
