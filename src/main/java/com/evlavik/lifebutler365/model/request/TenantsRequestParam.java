/*
 * Holds eight strings and two boxed doubles for one shop; each setter stores its value as given
 * and each getter returns it unchanged.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Shop application or edit: shop data, images and position.
 */
public class TenantsRequestParam implements Serializable {

    private String recordId;
    private String name;
    private String linkPhone;
    private String cateId;
    private String areaId;
    private String addr;
    /**
     * Boxed Double rather than primitive double, so an unset latitude stays null instead of
     * becoming 0.0; unboxing a null getLat result into a double throws NullPointerException.
     */
    private Double lat;
    /**
     * Same boxing as lat, so lat and lon can be null independently, for example lat set to 30.5
     * while lon is still null.
     */
    private Double lon;
    /**
     * imgUrl and busImg are two separate strings, each stored as given.
     */
    private String imgUrl;
    private String busImg;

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

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBusImg() {
        return busImg;
    }

    public void setBusImg(String busImg) {
        this.busImg = busImg;
    }
}
