/*
 * Wraps an InfoCommentAddRequestParam as the param payload on BaseRequestObject; param stays null
 * until setParam is called.
 */
package com.evlavik.lifebutler365.model.request;

public class InfoCommentAddRequestObject extends BaseRequestObject{

    private InfoCommentAddRequestParam param;

    public InfoCommentAddRequestParam getParam() {
        return param;
    }

    public void setParam(InfoCommentAddRequestParam param) {
        this.param = param;
    }
}
