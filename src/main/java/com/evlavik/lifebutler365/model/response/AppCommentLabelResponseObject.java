/*
 * Adds a list of AppCommentLabelResponseParam entries to BaseResponseObject; the list is null
 * until set, and the getter returns the reference that was stored.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppCommentLabelResponseObject extends BaseResponseObject{
    private List<AppCommentLabelResponseParam> list;

    public void setList(List<AppCommentLabelResponseParam> list) {
        this.list = list;
    }

    public List<AppCommentLabelResponseParam> getList() {
        return list;
    }
}
