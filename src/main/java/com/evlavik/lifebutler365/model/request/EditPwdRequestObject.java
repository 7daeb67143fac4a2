package com.evlavik.lifebutler365.model.request;

/**
 * Envelope for changing the login password or setting or changing the pay password.
 */
public class EditPwdRequestObject extends BaseRequestObject {

    /**
     * Left unset, param is null and the envelope carries no password fields.
     */
    private EditPwdRequestParam param;

    public EditPwdRequestParam getParam() {
        return param;
    }

    public void setParam(EditPwdRequestParam param) {
        this.param = param;
    }
}
