/*
 * Holds four text fields with getters and setters: a master id, a name, a phone and a cancel date.
 * The date stays a string, so no format is enforced here and any parsing or sorting is left to the
 * caller.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * A master who cancelled an order.
 */
public class CancelMasterListResponseParam implements Serializable {

    private String masterId;
    private String name;
    private String phone;
    private String cancelDate;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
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

    public String getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(String cancelDate) {
        this.cancelDate = cancelDate;
    }
}
