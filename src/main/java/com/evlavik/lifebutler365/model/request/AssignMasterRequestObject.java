/*
 * Wraps an AssignMasterRequestParam as the param payload on BaseRequestObject; the getter yields
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class AssignMasterRequestObject extends BaseRequestObject {

    private AssignMasterRequestParam param;

    public AssignMasterRequestParam getParam() {
        return param;
    }

    public void setParam(AssignMasterRequestParam param) {
        this.param = param;
    }
}
