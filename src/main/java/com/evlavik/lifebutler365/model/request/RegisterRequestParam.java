/*
 * Holds six strings for one registration; each setter stores its value as given, and the bean runs
 * no checks across fields.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Registration: phone, password twice, area/city and the referrer's phone.
 */
public class RegisterRequestParam implements Serializable {

    private String phone;
    private String password;
    /**
     * Stored apart from password; nothing here checks that the two match, so "abc" and "abd" would
     * both be kept.
     */
    private String password2;
    private String cityId;
    /**
     * cityId and areaId are set independently; the bean does not derive one from the other or
     * require both.
     */
    private String areaId;
    private String recPhone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRecPhone() {
        return recPhone;
    }

    public void setRecPhone(String recPhone) {
        this.recPhone = recPhone;
    }
}
