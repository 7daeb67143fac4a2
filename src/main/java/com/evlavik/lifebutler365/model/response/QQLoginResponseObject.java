/*
 * Response wrapper that adds one QQLoginResponseParam payload, named response, to the inherited
 * base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class QQLoginResponseObject extends BaseResponseObject {
    private QQLoginResponseParam response;

    public QQLoginResponseParam getResponse() {
        return response;
    }

    public void setResponse(QQLoginResponseParam response) {
        this.response = response;
    }
}
