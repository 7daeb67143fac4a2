/*
 * Wraps an UpdateMemberRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class UpdateMemberRequestObject extends BaseRequestObject {

    private UpdateMemberRequestParam param;

    public UpdateMemberRequestParam getParam() {
        return param;
    }

    public void setParam(UpdateMemberRequestParam param) {
        this.param = param;
    }
}
