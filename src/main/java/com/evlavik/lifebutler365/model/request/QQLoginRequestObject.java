/*
 * Wraps a QQLoginRequestParam as the param payload on BaseRequestObject; param is null until
 * setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class QQLoginRequestObject extends BaseRequestObject {

    private QQLoginRequestParam param;

    public QQLoginRequestParam getParam() {
        return param;
    }

    public void setParam(QQLoginRequestParam param) {
        this.param = param;
    }

}
