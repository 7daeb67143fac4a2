/*
 * Wraps a WeixinOrderQueryRequestParam as the param payload on top of BaseRequestObject; getParam
 * returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class WeixinOrderQueryRequestObject extends BaseRequestObject {

    private WeixinOrderQueryRequestParam param;

    public WeixinOrderQueryRequestParam getParam() {
        return param;
    }

    public void setParam(WeixinOrderQueryRequestParam param) {
        this.param = param;
    }
}
