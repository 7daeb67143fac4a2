/*
 * Holds five strings and three media lists: images as plain strings, videos and voice clips as
 * VideoRequestModel and VoiceRequestModel entries. Getters return exactly what setters stored.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * A new service order with its address, date, description and media.
 */
public class PostOrderRequestParam implements Serializable {

    private String serviceId;
    /**
     * Free text; no set of order types is enforced here.
     */
    private String orderType;
    private String addrId;
    /**
     * Kept as a string, not a date type, so the bean neither parses nor checks its format.
     */
    private String serviceDate;
    private String info;
    /**
     * Each list setter keeps the caller's list itself, not a copy, so adding to it later also
     * changes what the getter returns; an unset list stays null rather than empty.
     */
    private List<String> imgList;
    private List<VideoRequestModel> videoList;
    private List<VoiceRequestModel> voiceList;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<VideoRequestModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoRequestModel> videoList) {
        this.videoList = videoList;
    }

    public List<VoiceRequestModel> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceRequestModel> voiceList) {
        this.voiceList = voiceList;
    }
}
