package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for deleting an image from the shop album.
 */
public class AppShopDelCamRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppShopDelCamRequestParam param;

    public AppShopDelCamRequestParam getParam() {
        return param;
    }

    public void setParam(AppShopDelCamRequestParam param) {
        this.param = param;
    }
}
