/*
 * Holds one invoice's details as plain data, each field kept and returned as given by its getter
 * and setter. Nine fields are text, including type and taxType, so any codes in them compare as
 * strings. The three money fields, price, taxprice and postFee, are doubles that default to 0.0.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * Details of one invoice with its amounts and delivery data.
 */
public class AppInvoiceDetailsResponseParam implements Serializable {

    private String type;
    private String taxType;
    private String title;
    private String taxno;
    private String email;
    private String memberName;
    private String phone;
    private String address;
    /**
     * Kept as text, while the three amounts below are numbers.
     */
    private String point;
    /**
     * Amounts are binary doubles, so adding them can carry rounding error. For example, 0.1 + 0.2
     * gives 0.30000000000000004, so round or format totals such as price plus postFee before
     * display.
     */
    private double price;
    private double taxprice;
    /**
     * Reads 0.0 when never set, which looks the same as a real zero fee.
     */
    private double postFee;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaxno() {
        return taxno;
    }

    public void setTaxno(String taxno) {
        this.taxno = taxno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTaxprice() {
        return taxprice;
    }

    public void setTaxprice(double taxprice) {
        this.taxprice = taxprice;
    }

    public double getPostFee() {
        return postFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }
}
