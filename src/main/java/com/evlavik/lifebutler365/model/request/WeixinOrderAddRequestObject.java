/*
 * Wraps a WeixinOrderAddRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class WeixinOrderAddRequestObject extends BaseRequestObject{

    private WeixinOrderAddRequestParam param;

    public WeixinOrderAddRequestParam getParam() {
        return param;
    }

    public void setParam(WeixinOrderAddRequestParam param) {
        this.param = param;
    }
}
