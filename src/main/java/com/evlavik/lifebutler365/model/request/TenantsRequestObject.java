/*
 * Wraps a TenantsRequestParam as the param payload on BaseRequestObject; param is null until
 * setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class TenantsRequestObject extends BaseRequestObject {

    private TenantsRequestParam param;

    public TenantsRequestParam getParam() {
        return param;
    }

    public void setParam(TenantsRequestParam param) {
        this.param = param;
    }

}
