/*
 * Wraps a DataIndexRequestParam as the param payload on BaseRequestObject; the getter returns null
 * until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class DataIndexRequestObject extends BaseRequestObject {

    private DataIndexRequestParam param;

    public DataIndexRequestParam getParam() {
        return param;
    }

    public void setParam(DataIndexRequestParam param) {
        this.param = param;
    }
}
