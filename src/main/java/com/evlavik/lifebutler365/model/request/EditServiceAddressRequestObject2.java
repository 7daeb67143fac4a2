package com.evlavik.lifebutler365.model.request;

/**
 * A second envelope for service addresses, carrying only a record id and a default flag.
 */
public class EditServiceAddressRequestObject2 extends BaseRequestObject {

    private EditServiceAddressRequestParam2 param;

    public EditServiceAddressRequestParam2 getParam() {
        return param;
    }

    public void setParam(EditServiceAddressRequestParam2 param) {
        this.param = param;
    }
}
