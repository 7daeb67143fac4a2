/*
 * Adds a list of AdResponseParam entries to BaseResponseObject; the setter keeps the caller's
 * reference and the getter returns it.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AdResponseObject extends BaseResponseObject {

    private List<AdResponseParam> list;

    public List<AdResponseParam> getList() {
        return list;
    }

    public void setList(List<AdResponseParam> list) {
        this.list = list;
    }
}
