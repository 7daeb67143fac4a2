/*
 * Holds a single payPass String with a plain getter and setter and no checks; it is null until
 * setPayPass runs.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class ValidatePwdRequestParam implements Serializable {
    private String payPass;

    public String getPayPass() {
        return payPass;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }
}
