/*
 * Wraps a WeChatLoginRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class WeChatLoginRequestObject extends BaseRequestObject {

    private WeChatLoginRequestParam param;

    public WeChatLoginRequestParam getParam() {
        return param;
    }

    public void setParam(WeChatLoginRequestParam param) {
        this.param = param;
    }
}
