/*
 * Wraps a MemberRechargeAddRequestParam as the param payload on top of BaseRequestObject; getParam
 * returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class MemberRechargeAddRequestObject extends BaseRequestObject {

    private MemberRechargeAddRequestParam param;

    public void setParam(MemberRechargeAddRequestParam param) {
        this.param = param;
    }

    public MemberRechargeAddRequestParam getParam() {
        return param;
    }

}
