/*
 * Response wrapper that adds one ValidateVerifyResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class ValidateVerifyResponseObject extends BaseResponseObject {
    private ValidateVerifyResponseParam response;

    public ValidateVerifyResponseParam getResponse() {
        return response;
    }

    public void setResponse(ValidateVerifyResponseParam response) {
        this.response = response;
    }
}
