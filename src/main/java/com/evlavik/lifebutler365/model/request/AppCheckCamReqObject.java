/*
 * Holds one AppCheckCamReqParam in param, with a plain getter and setter, on top of
 * BaseRequestObject.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the shop album.
 */
public class AppCheckCamReqObject extends BaseRequestObject {

    private AppCheckCamReqParam param;

    public AppCheckCamReqParam getParam() {
        return param;
    }

    public void setParam(AppCheckCamReqParam param) {
        this.param = param;
    }
}
