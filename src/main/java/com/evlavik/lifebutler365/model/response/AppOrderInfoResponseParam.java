/*
 * Holds the full detail of one order: its id, a status code and dates, an address split into four
 * name parts, a contact name and phone, and uploaded image, video and voice lists. It also holds
 * the assigned master's name and phone, and several money and payment fields. Every member is a
 * plain field with a setter and getter and no logic, so nothing is validated, computed or kept
 * consistent here. Money appears in two forms: price, deposit and couponmoney are doubles that
 * default to 0.0, while orderMoney is a string.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class AppOrderInfoResponseParam implements Serializable {
    private String orderId;
    /**
     * status is a primitive int, so an order that was never filled in reads as 0. No status codes
     * are defined in this class.
     */
    private int status;
    private String createDate;
    /**
     * The address is held in four separate strings: address, areaName, cityName and provinceName.
     * Nothing here joins them, so any caller that needs one full address string must combine them
     * itself.
     */
    private String address;
    private String areaName;
    private String cityName;
    private String provinceName;

    /**
     * upDate and createDate are free-form strings. No format is parsed or enforced, so whatever
     * text is set comes back unchanged.
     */
    private String upDate;
    private String serviceContent;
    private String info;
    private String name;
    private String phone;

    /**
     用户上传图片列表
     */
    private List<String> imgList;

    /**
     用户上传视频列表
     */
    private List<String> videoList;

    /**
     用户上传语音列表
     */
    private List<String> voiceList;

    /**
     师傅姓名
     */
    private String masterName;

    /**
     师傅电话
     */
    private String masterPhone;

    /**
     订单金额
     */
    private double price;
    /**
     定金
     */
    private double deposit;

    /**
     支付方式
     */
    private String paymethod;
    /**
     支付时间
     */
    private String paydate;

    /**
     订单支付方式
     */
    private String orderpaymethod;
    /**
     订单支付时间
     */
    private String orderpaydate;
    /**
     优惠券金额
     */
    private double couponmoney;

    /**
     订单类型
     */
    private String ordertype;

    /**
     订单金额
     */
    private String orderMoney;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setUpDate(String upDate) {
        this.upDate = upDate;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The three media lists are stored by reference. A later change to the caller's list shows
     * through getImgList, getVideoList or getVoiceList, and each list stays null until set.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public void setVoiceList(List<String> voiceList) {
        this.voiceList = voiceList;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setMasterPhone(String masterPhone) {
        this.masterPhone = masterPhone;
    }

    /**
     * price, deposit and couponmoney are doubles, so binary rounding applies to any sums built
     * from them. For example, 0.1 plus 0.2 gives 0.30000000000000004, which matters if a total is
     * compared or displayed without rounding.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    /**
     * There are two payment pairs, paymethod/paydate and orderpaymethod/orderpaydate. They are
     * independent fields, so setting one pair leaves the other untouched and possibly null.
     */
    public void setPaymethod(String paymethod) {
        this.paymethod = paymethod;
    }

    public void setPaydate(String paydate) {
        this.paydate = paydate;
    }

    public void setOrderpaymethod(String orderpaymethod) {
        this.orderpaymethod = orderpaymethod;
    }

    public void setOrderpaydate(String orderpaydate) {
        this.orderpaydate = orderpaydate;
    }

    public void setCouponmoney(double couponmoney) {
        this.couponmoney = couponmoney;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * orderMoney takes a string, unlike price. A value such as "12.50" is kept exactly as given
     * and must be parsed, e.g. with Double.parseDouble, before it can be used in arithmetic. A
     * null or non-numeric value would make that parse throw.
     */
    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getAddress() {
        return address;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getUpDate() {
        return upDate;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public List<String> getVoiceList() {
        return voiceList;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getMasterPhone() {
        return masterPhone;
    }

    public double getPrice() {
        return price;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getPaymethod() {
        return paymethod;
    }

    public String getPaydate() {
        return paydate;
    }

    public String getOrderpaymethod() {
        return orderpaymethod;
    }

    public String getOrderpaydate() {
        return orderpaydate;
    }

    public double getCouponmoney() {
        return couponmoney;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public String getOrderMoney() {
        return orderMoney;
    }
}
