/*
 * Response wrapper that adds one MasterInfoResponseParam payload, under the field name param, to
 * the base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class MasterInfoResponseObject extends BaseResponseObject {
    private MasterInfoResponseParam param;

    public MasterInfoResponseParam getParam() {
        return param;
    }

    public void setParam(MasterInfoResponseParam param) {
        this.param = param;
    }
}
