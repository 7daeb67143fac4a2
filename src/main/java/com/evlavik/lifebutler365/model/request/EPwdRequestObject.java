package com.evlavik.lifebutler365.model.request;

/**
 * Carries EditPwdRequestParam, the same param type a password edit uses.
 */
public class EPwdRequestObject extends BaseRequestObject {

    private EditPwdRequestParam param;

    public EditPwdRequestParam getParam() {
        return param;
    }

    public void setParam(EditPwdRequestParam param) {
        this.param = param;
    }
}
