package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Address list query; type picks the kind of address.
 */
public class AddressListRequestParam implements Serializable {

    /**
     * The only filter; left unset it stays null.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
