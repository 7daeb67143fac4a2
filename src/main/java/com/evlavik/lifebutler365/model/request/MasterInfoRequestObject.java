/*
 * Wraps a MasterInfoRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class MasterInfoRequestObject extends BaseRequestObject {

    private MasterInfoRequestParam param;

    public MasterInfoRequestParam getParam() {
        return param;
    }

    public void setParam(MasterInfoRequestParam param) {
        this.param = param;
    }
}
