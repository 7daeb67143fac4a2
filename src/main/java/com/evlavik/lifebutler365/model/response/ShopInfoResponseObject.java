/*
 * Response wrapper that adds one ShopInfoResponseParam payload, under the field name param, to the
 * base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class ShopInfoResponseObject extends BaseResponseObject {
    private ShopInfoResponseParam param;

    public ShopInfoResponseParam getParam() {
        return param;
    }

    public void setParam(ShopInfoResponseParam param) {
        this.param = param;
    }
}
