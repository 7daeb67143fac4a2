/*
 * Response wrapper that adds one PostOrderResponseParam payload, under the field name param, to
 * the base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class PostOrderResponseObject extends BaseResponseObject {
    private PostOrderResponseParam param;

    public PostOrderResponseParam getParam() {
        return param;
    }

    public void setParam(PostOrderResponseParam param) {
        this.param = param;
    }
}
