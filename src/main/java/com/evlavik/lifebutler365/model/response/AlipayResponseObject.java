/*
 * Extends BaseResponseObject with a single AlipayResponseParam under the name param, which stays
 * null until set.
 */
package com.evlavik.lifebutler365.model.response;

public class AlipayResponseObject extends BaseResponseObject {

    private AlipayResponseParam param;

    public void setParam(AlipayResponseParam param) {
        this.param = param;
    }

    public AlipayResponseParam getParam() {
        return param;
    }
}
