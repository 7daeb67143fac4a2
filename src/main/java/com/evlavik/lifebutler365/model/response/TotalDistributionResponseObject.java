/*
 * Response wrapper that adds one TotalDistributionResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class TotalDistributionResponseObject extends BaseResponseObject {
    private TotalDistributionResponseParam response;

    public TotalDistributionResponseParam getResponse() {
        return response;
    }

    public void setResponse(TotalDistributionResponseParam response) {
        this.response = response;
    }
}
