/*
 * Response wrapper carrying a list of SystemClassResponseParam entries on top of the inherited
 * base response fields.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class SystemClassResponseObject extends BaseResponseObject {
    private List<SystemClassResponseParam> list;

    public List<SystemClassResponseParam> getList() {
        return list;
    }

    public void setList(List<SystemClassResponseParam> list) {
        this.list = list;
    }
}
