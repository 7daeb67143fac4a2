/*
 * Response wrapper that adds one WeChatLoginResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class WeChatLoginResponseObject extends BaseResponseObject {
    private WeChatLoginResponseParam response;

    public WeChatLoginResponseParam getResponse() {
        return response;
    }

    public void setResponse(WeChatLoginResponseParam response) {
        this.response = response;
    }
}
