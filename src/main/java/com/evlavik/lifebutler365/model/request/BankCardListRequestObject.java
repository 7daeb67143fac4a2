/*
 * Wraps a BankCardListRequestParam as the param payload on BaseRequestObject; param remains null
 * until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class BankCardListRequestObject extends BaseRequestObject {

    private BankCardListRequestParam param;

    public BankCardListRequestParam getParam() {
        return param;
    }

    public void setParam(BankCardListRequestParam param) {
        this.param = param;
    }
}
