package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * Login result: the token for later requests.
 */
public class LoginResponseParam implements Serializable {

    /**
     * Null until set; check it before storing it for later requests.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
