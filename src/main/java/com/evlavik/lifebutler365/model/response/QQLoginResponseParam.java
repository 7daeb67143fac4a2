package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * QQ login result: the token, empty when the openId is not bound yet.
 */
public class QQLoginResponseParam implements Serializable {

    /**
     * Check for empty as well as null to tell an unbound openId from a successful login.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
