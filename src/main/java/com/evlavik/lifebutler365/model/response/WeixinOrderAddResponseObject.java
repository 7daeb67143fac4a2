/*
 * Response wrapper that adds one WeixinOrderResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class WeixinOrderAddResponseObject extends BaseResponseObject {
    private WeixinOrderResponseParam response;

    public WeixinOrderResponseParam getResponse() {
        return response;
    }

    public void setResponse(WeixinOrderResponseParam response) {
        this.response = response;
    }
}
