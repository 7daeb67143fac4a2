/*
 * Extends BaseResponseObject with one AskForInvoicesResponseParam under the name param, which is
 * null until set.
 */
package com.evlavik.lifebutler365.model.response;

public class AskForInvoicesObject extends BaseResponseObject {
    private AskForInvoicesResponseParam param;

    public void setParam(AskForInvoicesResponseParam param) {
        this.param = param;
    }

    public AskForInvoicesResponseParam getParam() {
        return param;
    }
}
