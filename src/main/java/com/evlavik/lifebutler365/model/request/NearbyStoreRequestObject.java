/*
 * Wraps a NearbyStoreRequestParam as the param payload on top of BaseRequestObject; the getter
 * returns null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

/**
 *  附近门店
 */
public class NearbyStoreRequestObject extends BaseRequestObject{

    private NearbyStoreRequestParam param;

    public NearbyStoreRequestParam getParam() {
        return param;
    }

    public void setParam(NearbyStoreRequestParam param) {
        this.param = param;
    }
}
