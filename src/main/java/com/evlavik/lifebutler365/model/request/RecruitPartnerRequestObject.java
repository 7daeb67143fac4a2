/*
 * Wraps a RecruitPartnerRequestParam as the param payload on top of BaseRequestObject; getParam
 * returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class RecruitPartnerRequestObject extends BaseRequestObject {

    private RecruitPartnerRequestParam param;

    public RecruitPartnerRequestParam getParam() {
        return param;
    }

    public void setParam(RecruitPartnerRequestParam param) {
        this.param = param;
    }
}
