/*
 * Holds one member address as plain data, each field with a getter and setter that store and
 * return the value unchanged. Text fields default to null. isDefault, lat and lon are primitives
 * that default to 0, so an address never filled in reads as not default and as lying at latitude
 * and longitude 0.0.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One service address of the member; isDefault 1 marks the default one.
 */
public class AddressListResponseParam implements Serializable {

    private String recordId;
    private String name;
    private String phone;
    private String addr;
    private String houseNum;
    /**
     * An int rather than a boolean, so values other than 0 and 1 are accepted and stored as given.
     */
    private int isDefault;
    /**
     * The area id is text kept next to the three place names below. Nothing here ties the id to
     * those names or checks that they agree.
     */
    private String areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Latitude and longitude are primitive doubles, so a missing coordinate cannot be told apart
     * from a real 0.0.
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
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
