/*
 * Response wrapper that adds one MonthDistributionResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class MonthDistributionResponseObject extends BaseResponseObject {
    private MonthDistributionResponseParam response;

    public MonthDistributionResponseParam getResponse() {
        return response;
    }

    public void setResponse(MonthDistributionResponseParam response) {
        this.response = response;
    }
}
