/*
 * Holds seven optional strings, the last four describing a bank account; every field starts null
 * and changes only through its own setter.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Member fields to update; only the ones set are sent.
 */
public class UpdateMemberRequestParam implements Serializable {

    private String nickName;
    /**
     * A string rather than an enum, so any value is stored; the bean does not limit it to a fixed
     * set.
     */
    private String sex;
    private String imgUrl;
    /**
     * The four bank fields are independent; setting bankNo alone leaves bankUserName, bankName and
     * bankAddr null, and the bean does not require them together.
     */
    private String bankUserName;
    private String bankNo;
    private String bankName;
    private String bankAddr;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
}
