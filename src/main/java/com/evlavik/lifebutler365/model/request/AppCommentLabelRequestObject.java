package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the comment labels of one kind.
 */
public class AppCommentLabelRequestObject extends BaseRequestObject {

    /**
     * Set before sending; the other envelope fields come from BaseRequestObject.
     */
    private AppCommentLabelRequestParam param;

    public AppCommentLabelRequestParam getParam() {
        return param;
    }

    public void setParam(AppCommentLabelRequestParam param) {
        this.param = param;
    }
}
