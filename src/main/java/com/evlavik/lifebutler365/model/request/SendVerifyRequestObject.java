/*
 * Wraps a SendVerifyRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class SendVerifyRequestObject extends BaseRequestObject{

    private SendVerifyRequestParam param;

    public SendVerifyRequestParam getParam() {
        return param;
    }

    public void setParam(SendVerifyRequestParam param) {
        this.param = param;
    }

}
