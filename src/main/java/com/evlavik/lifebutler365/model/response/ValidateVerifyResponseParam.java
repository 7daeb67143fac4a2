package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * Result of a code check; state "1" means the phone is registered.
 */
public class ValidateVerifyResponseParam implements Serializable {

    /**
     * A String; compare with "1" using equals, not ==.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
