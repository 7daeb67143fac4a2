/*
 * Response wrapper that adds one BindResponseParam payload, named response, to the inherited base
 * response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class BindResponseObject extends BaseResponseObject {

    private BindResponseParam response;

    public BindResponseParam getResponse() {
        return response;
    }

    public void setResponse(BindResponseParam response) {
        this.response = response;
    }
}
