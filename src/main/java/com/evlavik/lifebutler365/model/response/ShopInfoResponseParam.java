/*
 * Holds the details of one shop as plain fields: owner member id, name, contact phone, category id
 * and name, province and city names, address, images and a coordinate. The strings and the image
 * list start null. lat and lon are primitives that start at 0.0, so an unset position cannot be
 * told apart from a real point at 0,0.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one shop.
 */
public class ShopInfoResponseParam implements Serializable {

    private String memberId;
    private String name;
    private String linkPhone;
    private String cateId;
    private String cateName;
    private String provinceName;
    private String cityName;
    private String addr;
    /**
     * imgUrl and busImg are single image strings while imgList holds several; the three are kept
     * apart and nothing here links them.
     */
    private String imgUrl;
    private String busImg;
    private List<String> imgList;
    /**
     * Latitude and longitude as doubles; with no setter call they remain 0.0 rather than null.
     */
    private double lat;
    private double lon;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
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

    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through this object too.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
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
