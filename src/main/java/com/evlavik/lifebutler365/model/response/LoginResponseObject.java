/*
 * Response wrapper that adds one LoginResponseParam payload, named response, to the inherited base
 * response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class LoginResponseObject extends BaseResponseObject {
    private LoginResponseParam response;

    public LoginResponseParam getResponse() {
        return response;
    }

    public void setResponse(LoginResponseParam response) {
        this.response = response;
    }
}
