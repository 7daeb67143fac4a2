/*
 * Adds a list of AppCategoryResponseParam entries to BaseResponseObject; the setter stores the
 * caller's list reference and the getter hands back that same list.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppCategoryResponseObject extends BaseResponseObject{
    private List<AppCategoryResponseParam> list;

    public void setList(List<AppCategoryResponseParam> list) {
        this.list = list;
    }

    public List<AppCategoryResponseParam> getList() {
        return list;
    }
}
