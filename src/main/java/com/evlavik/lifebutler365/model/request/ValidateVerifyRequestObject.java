/*
 * Wraps a ValidateVerifyRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class ValidateVerifyRequestObject extends BaseRequestObject{

    private ValidateVerifyRequestParam param;

    public ValidateVerifyRequestParam getParam() {
        return param;
    }

    public void setParam(ValidateVerifyRequestParam param) {
        this.param = param;
    }
}
