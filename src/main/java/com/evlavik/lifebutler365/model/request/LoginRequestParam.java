/*
 * Carries the phone and password strings for the login envelope; both setters store values exactly
 * as given, with no trimming, hashing or checks.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Login by phone and password.
 */
public class LoginRequestParam implements Serializable {

    private String phone;
    private String password;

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
}
