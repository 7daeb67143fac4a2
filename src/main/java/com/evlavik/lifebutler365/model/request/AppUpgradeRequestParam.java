/*
 * Holds two independent strings, each read and written through a plain getter and setter with no
 * checks.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Member upgrade: pay method and delivery address.
 */
public class AppUpgradeRequestParam implements Serializable {

    /**
     * Free text; any pay method string, including null or empty, is stored as given.
     */
    private String payMethod;
    private String address;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
