/*
 * Holds the fields of one address edit as plain strings stored as given, with the position in two
 * primitive doubles; each getter returns what its setter last stored.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * An edited service address, named by recordId.
 */
public class EditServiceAddressRequestParam implements Serializable {

    private String recordId;
    private String name;
    private String phone;
    private String areaId;
    private String addr;
    private String houseNum;
    /**
     * Primitive double, so it can never be null: an instance whose setLat was never called reports
     * 0.0, not an absent value.
     */
    private double lat;
    /**
     * Same as lat: it defaults to 0.0, so a missing longitude cannot be told apart from a real 0.0
     * by the getter alone.
     */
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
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
