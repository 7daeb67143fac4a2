/*
 * Holds one of a user's coupons: a record id, a title, descriptive text, an amount, an end date, a
 * threshold amount and a coupon id. All of these sit behind plain accessors with no checks. money
 * is a boxed Double, while fullMoney is a primitive double.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AppUserCheckCouponsResponseParam implements Serializable {

    /**
     记录ID
     */
    private String recordId;

    /**
     优惠券名称
     */
    private String titile;

    /**
     优惠券介绍
     */
    private String info;

    /**
     优惠券金额
     */
    private Double money;

    /**
     优惠券有效期
     */
    private String enddate;

    /**
     满减
     */
    private double fullMoney;

    /**
     优惠券ID
     */
    private String couponId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * The field and both accessors are spelled titile. By JavaBeans naming the property is titile,
     * and callers must use that name.
     */
    public void setTitile(String titile) {
        this.titile = titile;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * money may be null because it is a boxed Double. Unboxing getMoney into a double throws
     * NullPointerException when it was never set.
     */
    public void setMoney(Double money) {
        this.money = money;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    /**
     * fullMoney is a primitive, so an unset coupon reports 0.0 here rather than null, unlike
     * money.
     */
    public void setFullMoney(double fullMoney) {
        this.fullMoney = fullMoney;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitile() {
        return titile;
    }

    public String getInfo() {
        return info;
    }

    public Double getMoney() {
        return money;
    }

    public String getEnddate() {
        return enddate;
    }

    public double getFullMoney() {
        return fullMoney;
    }

    public String getCouponId() {
        return couponId;
    }
}
