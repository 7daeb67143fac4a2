/*
 * Wraps an OrderDetailsRequestParam as the param payload on BaseRequestObject; getParam returns
 * null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class OrderDetailsRequestObject extends BaseRequestObject{

    private OrderDetailsRequestParam param;

    public OrderDetailsRequestParam getParam() {
        return param;
    }

    public void setParam(OrderDetailsRequestParam param) {
        this.param = param;
    }
}
