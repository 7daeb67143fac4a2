/*
 * Wraps a ShopInfoRequestParam as the param payload on BaseRequestObject; param is null until
 * setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class ShopInfoRequestObject extends BaseRequestObject{

    private ShopInfoRequestParam param;

    public ShopInfoRequestParam getParam() {
        return param;
    }

    public void setParam(ShopInfoRequestParam param) {
        this.param = param;
    }
}
