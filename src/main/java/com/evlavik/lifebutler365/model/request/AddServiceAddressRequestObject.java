/*
 * Holds one AddServiceAddressRequestParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for adding a service address.
 */
public class AddServiceAddressRequestObject extends BaseRequestObject {

    private AddServiceAddressRequestParam param;

    public AddServiceAddressRequestParam getParam() {
        return param;
    }

    public void setParam(AddServiceAddressRequestParam param) {
        this.param = param;
    }
}
