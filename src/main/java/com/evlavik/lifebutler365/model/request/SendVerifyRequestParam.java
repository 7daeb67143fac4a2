package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The phone to send a verification code to.
 */
public class SendVerifyRequestParam implements Serializable {

    /**
     * Null until set; no phone format is checked here.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
