/*
 * Wraps one RegisterRequestParam in the param field; nothing else is added, since
 * BaseRequestObject declares no fields.
 */
package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for registering by phone.
 */
public class RegisterRequestObject extends BaseRequestObject {

    private RegisterRequestParam param;

    public RegisterRequestParam getParam() {
        return param;
    }

    public void setParam(RegisterRequestParam param) {
        this.param = param;
    }
}
