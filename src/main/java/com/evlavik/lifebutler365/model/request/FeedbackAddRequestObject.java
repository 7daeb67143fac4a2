/*
 * Wraps a FeedbackAddRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class FeedbackAddRequestObject extends BaseRequestObject{
    private FeedbackAddRequestParam param;

    public FeedbackAddRequestParam getParam() {
        return param;
    }

    public void setParam(FeedbackAddRequestParam param) {
        this.param = param;
    }
}
