/*
 * Wraps an EditOrderRequestParam as the param payload on BaseRequestObject; the getter returns
 * null until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class EditOrderRequestObject extends BaseRequestObject{

    private EditOrderRequestParam param;

    public EditOrderRequestParam getParam() {
        return param;
    }

    public void setParam(EditOrderRequestParam param) {
        this.param = param;
    }
}
