/*
 * Represents one row of an owner's order list: ids for the order, service and master, the service
 * name and address, service and finish dates, a text status, billing and comment flags, and money,
 * postage and point values. All members are plain fields with accessors and no logic. Doubles
 * default to 0.0 and strings to null until set. payMoney has two setters, one taking Double and
 * one taking double, and both write the same primitive field.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AppOwnerOrderListResponseParam  implements Serializable{
    /**
     订单ID
     */
    private String orderId;

    /**
     服务名称
     */
    private String serviceName;

    /**
     属主地址
     */
    private String address;

    /**
     服务时间
     */
    private String serviceDate;

    /**
     订单状态 待报价 待付款 已付款 待评价 已评价 已取消 已完成
     带报价：待确认
     待付款：待支付
     已付款：待服务
     待评价：已确认
     .已评价：已评价
     消费完成：已完成
     取消订单：已取消

     */
    private String status;

    /**
     支付金额
     */
    private double payMoney;

    /**
     完成时间
     */
    private String finishDate;

    /**
     是否开票
     */
    private String  isBilled;

    /**
     是否评价
     */
    private String  isComment;

    /**
     服务类型ID
     */
    private String serviceId;

    /**
     师傅ID
     */
    private String masterId;

    /**
     未开票金额（税前金额）
     */
    private double taxPrice;

    /**
     邮费
     */
    private String postFee;

    /**
     积分
     */
    private String point;

    /**
     订单金额
     */
    private double orderMoney;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    /**
     * status is free text rather than a code. Any comparison against it must match the exact
     * string the producer used.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * This overload unboxes its argument into the primitive field, so passing null throws
     * NullPointerException. A Double argument selects this overload, while a primitive double
     * selects setPayMoney(double).
     */
    public void setPayMoney(Double payMoney) {
        this.payMoney = payMoney;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    /**
     * isBilled and isComment are strings, not booleans, and no values are defined for them here.
     * Callers must compare against whatever text the producer writes.
     */
    public void setIsBilled(String isBilled) {
        this.isBilled = isBilled;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    /**
     * taxPrice is a primitive double, so an unset row reports 0.0, the same as a real zero amount.
     */
    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * postFee and point are strings, while payMoney, taxPrice and orderMoney are doubles. These
     * two must be parsed before they are used in arithmetic.
     */
    public void setPostFee(String postFee) {
        this.postFee = postFee;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * For any non-null value this has the same effect as the Double overload. Which overload runs
     * is fixed at compile time by the argument's static type.
     */
    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getAddress() {
        return address;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Boxes the primitive field, so this never returns null. A row whose payMoney was never set
     * reports 0.0.
     */
    public Double getPayMoney() {
        return payMoney;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getIsBilled() {
        return isBilled;
    }

    public String getIsComment() {
        return isComment;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getMasterId() {
        return masterId;
    }

    public double getTaxPrice() {
        return taxPrice;
    }

    public String getPostFee() {
        return postFee;
    }

    public String getPoint() {
        return point;
    }

    public double getOrderMoney() {
        return orderMoney;
    }
}
