package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the coupons usable for a category.
 */
public class AppUserCheckCouponsRequestObject extends BaseRequestObject {

    /**
     * Left unset, param is null, so the envelope names no category.
     */
    private AppUserCheckCouponsRequestParam param;

    public AppUserCheckCouponsRequestParam getParam() {
        return param;
    }

    public void setParam(AppUserCheckCouponsRequestParam param) {
        this.param = param;
    }
}
