package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for a login by phone and password.
 */
public class LoginRequestObject extends BaseRequestObject {

    /**
     * Null until setParam; the envelope then holds no credentials.
     */
    private LoginRequestParam param;

    public LoginRequestParam getParam() {
        return param;
    }

    public void setParam(LoginRequestParam param) {
        this.param = param;
    }

}
