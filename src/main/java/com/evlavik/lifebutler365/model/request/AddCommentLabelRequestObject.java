package com.evlavik.lifebutler365.model.request;

/**
 * Envelope asking for the comment labels of one kind.
 */
public class AddCommentLabelRequestObject extends BaseRequestObject {

    private AddCommentLabelRequestParam param;

    public AddCommentLabelRequestParam getParam() {
        return param;
    }

    public void setParam(AddCommentLabelRequestParam param) {
        this.param = param;
    }
}
