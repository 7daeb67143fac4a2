/*
 * Wraps a SystemUnreadRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class SystemUnreadRequestObject extends BaseRequestObject {

    private SystemUnreadRequestParam param;

    public SystemUnreadRequestParam getParam() {
        return param;
    }

    public void setParam(SystemUnreadRequestParam param) {
        this.param = param;
    }
}
