/*
 * Wraps an EditServiceAddressRequestParam as the param payload on top of BaseRequestObject;
 * getParam returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class EditServiceAddressRequestObject extends BaseRequestObject {

    private EditServiceAddressRequestParam param;

    public EditServiceAddressRequestParam getParam() {
        return param;
    }

    public void setParam(EditServiceAddressRequestParam param) {
        this.param = param;
    }
}
