package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Ad query: the address (area) the ads are wanted for.
 */
public class AdRequestParam implements Serializable {

    /**
     * The area is given as an address string, not an id.
     */
    private String addr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
