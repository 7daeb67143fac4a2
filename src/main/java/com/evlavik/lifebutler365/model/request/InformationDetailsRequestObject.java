/*
 * Wraps an InformationDetailsRequestParam as the param payload on top of BaseRequestObject;
 * getParam returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class InformationDetailsRequestObject extends BaseRequestObject{

    private InformationDetailsRequestParam param;

    public InformationDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(InformationDetailsRequestParam param) {
        this.param = param;
    }
}
