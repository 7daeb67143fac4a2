/*
 * Holds the profile of the logged-in member as plain fields: contact and display data, balance,
 * identity and bank details, pay-password flag, shop id and status, account type, and the rec
 * name, image and date. Most flags are string codes rather than booleans or enums, so callers
 * compare them as strings such as "1"; an unset code is null, not "0". money is a primitive double
 * that reads 0.0 when unset.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * The logged-in member.
 */
public class UserModel implements Serializable {

    private String phone;
    private String nickName;
    private String imgUrl;
    /**
     * "0" male, "1" female.
     */
    private String sex;
    /**
     * "0" ordinary member.
     */
    private String level;
    /**
     * Balance.
     */
    private double money;
    private String name;
    /**
     * Identity and bank fields are stored exactly as given; nothing in this class checks their
     * format.
     */
    private String idcardNo;
    private String bankUserName;
    private String bankNo;
    private String bankName;
    private String bankAddr;
    /**
     * "0" no pay password, "1" set.
     */
    private String payPwd;
    private String shopId;
    /**
     * "0" under review, "1" approved, "2" rejected, "3" disabled.
     */
    private String shopStatus;
    /**
     * "2" already applied as master.
     */
    private String type;
    /**
     * Three plain strings with the rec prefix; recCreateDate is text, so its date format is not
     * checked here.
     */
    private String recName;
    private String recImgUrl;
    private String recCreateDate;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the sex code as a string; it is null when unset, which matches neither listed code.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the primitive balance; a member whose balance was never set gets 0.0.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAddr() {
        return bankAddr;
    }

    public void setBankAddr(String bankAddr) {
        this.bankAddr = bankAddr;
    }

    /**
     * Returns the flag code, not a password; the field comment lists its two values.
     */
    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * Compare the result with equals, since the codes are strings and == on String compares
     * references.
     */
    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRecName() {
        return recName;
    }

    public void setRecName(String recName) {
        this.recName = recName;
    }

    public String getRecImgUrl() {
        return recImgUrl;
    }

    public void setRecImgUrl(String recImgUrl) {
        this.recImgUrl = recImgUrl;
    }

    public String getRecCreateDate() {
        return recCreateDate;
    }

    public void setRecCreateDate(String recCreateDate) {
        this.recCreateDate = recCreateDate;
    }
}
