/*
 * Wraps a SystemClassRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class SystemClassRequestObject extends BaseRequestObject{

    private SystemClassRequestParam param;

    public SystemClassRequestParam getParam() {
        return param;
    }

    public void setParam(SystemClassRequestParam param) {
        this.param = param;
    }
}
