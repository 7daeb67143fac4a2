/*
 * Wraps one AskForInvoicesRequestParam as the param payload on top of BaseRequestObject; getParam
 * returns null until setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class AskForInvoicesRequestObject extends BaseRequestObject{

    private AskForInvoicesRequestParam param;

    public void setParam(AskForInvoicesRequestParam param) {
        this.param = param;
    }

    public AskForInvoicesRequestParam getParam() {
        return param;
    }

}
