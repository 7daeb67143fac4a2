/*
 * Adds a list of AddressListResponseParam entries to BaseResponseObject; the list is null until
 * set, and the getter returns the same reference the setter received.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AddressListResponseObject extends BaseResponseObject {
    private List<AddressListResponseParam> list;

    public List<AddressListResponseParam> getList() {
        return list;
    }

    public void setList(List<AddressListResponseParam> list) {
        this.list = list;
    }
}
