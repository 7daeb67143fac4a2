/*
 * Extends BaseResponseObject with one AppOrderInfoResponseParam under the name response, which
 * stays null until set.
 */
package com.evlavik.lifebutler365.model.response;

public class AppOrderInfoResponseObject extends BaseResponseObject {

    private AppOrderInfoResponseParam response;

    public void setResponse(AppOrderInfoResponseParam response) {
        this.response = response;
    }

    public AppOrderInfoResponseParam getResponse() {
        return response;
    }
}
