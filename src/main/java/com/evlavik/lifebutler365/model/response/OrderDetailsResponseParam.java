/*
 * Holds one order's full details as plain data, each field behind a getter and setter that store
 * and return the value unchanged. Status is text, so it must be matched against strings such as
 * "4", not ints. Media come in three lists: image addresses as strings, and videos and voices as
 * VideoResponseModel and VoiceResponseModel items. The setters keep the given lists rather than
 * copies, and all three lists are null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one order; status "0" waiting, "1" in progress, "2" to pay, "3" cancelled, "4" completed.
 */
public class OrderDetailsResponseParam implements Serializable {

    private String orderId;
    /**
     * Null when never set, so compare with "4".equals(status) rather than status.equals("4") to
     * avoid a NullPointerException.
     */
    private String status;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createDate;
    /**
     * Unlike createDate, these date fields have no stated format, and nothing here parses or
     * checks any of them.
     */
    private String editDate;
    private String upDate;
    private String orderpaydate;
    private String address;
    private String name;
    private String phone;
    private String serviceContent;
    private String info;
    /**
     * Images are plain strings, while video and voice entries are model objects with their own
     * fields.
     */
    private List<String> imgList;
    private List<VideoResponseModel> videoList;
    private List<VoiceResponseModel> voiceList;
    /**
     * These master fields are a separate name and phone pair from the name and phone above, and
     * nothing here ties the two pairs together.
     */
    private String masterName;
    private String masterPhone;
    /**
     * A double that defaults to 0.0, so an order whose price was never set reads as zero. For
     * display, String.format("%.2f", 12.5) gives "12.50".
     */
    private double price;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getEditDate() {
        return editDate;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public String getUpDate() {
        return upDate;
    }

    public void setUpDate(String upDate) {
        this.upDate = upDate;
    }

    public String getOrderpaydate() {
        return orderpaydate;
    }

    public void setOrderpaydate(String orderpaydate) {
        this.orderpaydate = orderpaydate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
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

    public List<VideoResponseModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoResponseModel> videoList) {
        this.videoList = videoList;
    }

    public List<VoiceResponseModel> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<VoiceResponseModel> voiceList) {
        this.voiceList = voiceList;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getMasterPhone() {
        return masterPhone;
    }

    public void setMasterPhone(String masterPhone) {
        this.masterPhone = masterPhone;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
