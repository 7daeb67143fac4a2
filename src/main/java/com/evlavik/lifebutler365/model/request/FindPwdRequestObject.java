/*
 * Wraps a FindPwdRequestParam as the param payload on BaseRequestObject; getParam returns null
 * until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class FindPwdRequestObject extends BaseRequestObject {

    private FindPwdRequestParam param;

    public FindPwdRequestParam getParam() {
        return param;
    }

    public void setParam(FindPwdRequestParam param) {
        this.param = param;
    }

}
