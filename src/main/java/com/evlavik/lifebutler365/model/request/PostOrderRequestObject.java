/*
 * Wraps a PostOrderRequestParam as the param payload on BaseRequestObject; the getter returns null
 * until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class PostOrderRequestObject extends BaseRequestObject {

    private PostOrderRequestParam param;

    public PostOrderRequestParam getParam() {
        return param;
    }

    public void setParam(PostOrderRequestParam param) {
        this.param = param;
    }
}
