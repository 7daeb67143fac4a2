package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for adding images to the shop album.
 */
public class AppShopAddCamReqObject extends BaseRequestObject {

    /**
     * Set before sending; other envelope fields come from BaseRequestObject.
     */
    private AppShopAddCamReqParam param;

    public AppShopAddCamReqParam getParam() {
        return param;
    }

    public void setParam(AppShopAddCamReqParam param) {
        this.param = param;
    }
}
