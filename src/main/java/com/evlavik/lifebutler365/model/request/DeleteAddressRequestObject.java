/*
 * Wraps a DeleteAddressRequestParam as the param payload on BaseRequestObject; param is null until
 * setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class DeleteAddressRequestObject extends BaseRequestObject{

    private DeleteAddressRequestParam param;

    public DeleteAddressRequestParam getParam() {
        return param;
    }

    public void setParam(DeleteAddressRequestParam param) {
        this.param = param;
    }
}
