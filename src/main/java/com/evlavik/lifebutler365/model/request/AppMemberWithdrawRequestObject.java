package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for withdrawing balance to the bank card.
 */
public class AppMemberWithdrawRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppMemberWithdrawRequestParam param;

    public AppMemberWithdrawRequestParam getParam() {
        return param;
    }

    public void setParam(AppMemberWithdrawRequestParam param) {
        this.param = param;
    }
}
