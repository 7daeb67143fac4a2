package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the home page ads of an area.
 */
public class AdRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AdRequestParam param;

    public AdRequestParam getParam() {
        return param;
    }

    public void setParam(AdRequestParam param) {
        this.param = param;
    }
}
