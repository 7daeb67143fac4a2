/*
 * Wraps a MemberIdCardAddRequestParam as the param payload on top of BaseRequestObject; getParam
 * returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class MemberIdCardAddRequestObject extends BaseRequestObject {

    private MemberIdCardAddRequestParam param;

    public void setParam(MemberIdCardAddRequestParam param) {
        this.param = param;
    }

    public MemberIdCardAddRequestParam getParam() {
        return param;
    }
}
