/*
 * Response wrapper that adds one HomeUnReadMsgResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class HomeUnReadMsgResponseObject extends BaseResponseObject {
    private HomeUnReadMsgResponseParam response;

    public HomeUnReadMsgResponseParam getResponse() {
        return response;
    }

    public void setResponse(HomeUnReadMsgResponseParam response) {
        this.response = response;
    }
}
