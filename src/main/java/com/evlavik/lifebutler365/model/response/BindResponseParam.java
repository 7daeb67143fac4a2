package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * Result of binding a QQ or WeChat account: the login token.
 */
public class BindResponseParam implements Serializable {

    /**
     * Null until set, so check it before storing or sending the token.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
