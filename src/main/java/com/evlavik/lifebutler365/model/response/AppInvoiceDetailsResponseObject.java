/*
 * Extends BaseResponseObject with a single AppInvoiceDetailsResponseParam under the name param,
 * which is null until set.
 */
package com.evlavik.lifebutler365.model.response;

public class AppInvoiceDetailsResponseObject extends BaseResponseObject {
    private AppInvoiceDetailsResponseParam param;

    public void setParam(AppInvoiceDetailsResponseParam param) {
        this.param = param;
    }

    public AppInvoiceDetailsResponseParam getParam() {
        return param;
    }
}
