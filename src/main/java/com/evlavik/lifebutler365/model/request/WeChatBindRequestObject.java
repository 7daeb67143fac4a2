/*
 * Wraps a WeChatBindRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class WeChatBindRequestObject extends BaseRequestObject{

    private WeChatBindRequestParam param;

    public WeChatBindRequestParam getParam() {
        return param;
    }

    public void setParam(WeChatBindRequestParam param) {
        this.param = param;
    }
}
