/*
 * Response wrapper that adds one MemberRechargeAddResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class MemberRechargeAddResponseObject extends BaseResponseObject {
    private MemberRechargeAddResponseParam response;

    public MemberRechargeAddResponseParam getResponse() {
        return response;
    }

    public void setResponse(MemberRechargeAddResponseParam response) {
        this.response = response;
    }
}
