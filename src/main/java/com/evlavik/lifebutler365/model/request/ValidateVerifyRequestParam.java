/*
 * Holds a phone, a code and a type as three strings, each stored unchecked by its setter.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Checks a verification code for a phone; type names the purpose.
 */
public class ValidateVerifyRequestParam implements Serializable {

    private String phone;
    /**
     * Kept as a string, so leading zeros survive: a code "0042" reads back as "0042", not 42.
     */
    private String code;
    private String type;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
