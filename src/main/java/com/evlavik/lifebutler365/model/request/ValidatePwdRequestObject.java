/*
 * Wraps a ValidatePwdRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class ValidatePwdRequestObject extends BaseRequestObject {

    private ValidatePwdRequestParam param;

    public ValidatePwdRequestParam getParam() {
        return param;
    }

    public void setParam(ValidatePwdRequestParam param) {
        this.param = param;
    }

}
