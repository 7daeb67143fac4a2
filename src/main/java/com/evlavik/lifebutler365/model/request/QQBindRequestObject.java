/*
 * Wraps a QQBindRequestParam as the param payload on BaseRequestObject; param is null until
 * setParam runs.
 */
package com.evlavik.lifebutler365.model.request;

public class QQBindRequestObject extends BaseRequestObject {

    private QQBindRequestParam param;

    public QQBindRequestParam getParam() {
        return param;
    }

    public void setParam(QQBindRequestParam param) {
        this.param = param;
    }

}
