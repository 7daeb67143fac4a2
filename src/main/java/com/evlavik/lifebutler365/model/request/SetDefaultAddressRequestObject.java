package com.evlavik.lifebutler365.model.request;

/**
 * Envelope that makes one service address the default, carrying only its record id and the flag.
 */
public class SetDefaultAddressRequestObject extends BaseRequestObject {

    /**
     * Left unset, param is null and the request names no address.
     */
    private SetDefaultAddressRequestParam param;

    public SetDefaultAddressRequestParam getParam() {
        return param;
    }

    public void setParam(SetDefaultAddressRequestParam param) {
        this.param = param;
    }
}
