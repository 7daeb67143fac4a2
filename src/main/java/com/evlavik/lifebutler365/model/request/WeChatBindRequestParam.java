/*
 * Holds eight independent strings for one WeChat binding, in the same layout as the QQ binding
 * bean apart from the nickname field's name.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Binds a WeChat account to an existing phone account (state "1") or a new one (state "0").
 */
public class WeChatBindRequestParam implements Serializable {

    /**
     * Required nowhere in this class; an unset openId is simply null.
     */
    private String openId;
    private String weChatNickName;
    private String phone;
    /**
     * Any string is accepted here, not just "0" or "1"; the bean does not adjust pwd, cityId or
     * recPhone based on it.
     */
    private String state;
    private String type;
    /**
     * Plain text, stored as given; the class neither checks nor transforms it.
     */
    private String pwd;
    private String cityId;
    /**
     * Independent of cityId and phone; left null when its setter is never called.
     */
    private String recPhone;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWeChatNickName() {
        return weChatNickName;
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }
}
