/*
 * Wraps a CancelMasterListRequestParam as the param payload on top of BaseRequestObject; getParam
 * returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class CancelMasterListRequestObject extends BaseRequestObject {

    private CancelMasterListRequestParam param;

    public CancelMasterListRequestParam getParam() {
        return param;
    }

    public void setParam(CancelMasterListRequestParam param) {
        this.param = param;
    }
}
