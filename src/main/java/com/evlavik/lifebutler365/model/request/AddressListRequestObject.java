/*
 * Holds one AddressListRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the member's address list.
 */
public class AddressListRequestObject extends BaseRequestObject {

    private AddressListRequestParam param;

    public AddressListRequestParam getParam() {
        return param;
    }

    public void setParam(AddressListRequestParam param) {
        this.param = param;
    }
}
