package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for creating a member upgrade order.
 */
public class AppUpgradeRequestObject extends BaseRequestObject {

    /**
     * Stays null until setParam is called; nothing here supplies a default.
     */
    private AppUpgradeRequestParam param;

    public AppUpgradeRequestParam getParam() {
        return param;
    }

    public void setParam(AppUpgradeRequestParam param) {
        this.param = param;
    }
}
