/*
 * Adds a list of AppUserCheckCouponsResponseParam coupon entries to BaseResponseObject. The setter
 * stores the caller's list reference, and the list is null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppUserCheckCouponsResponseObject extends BaseResponseObject {
    private List<AppUserCheckCouponsResponseParam> list;

    public void setList(List<AppUserCheckCouponsResponseParam> list) {
        this.list = list;
    }

    public List<AppUserCheckCouponsResponseParam> getList() {
        return list;
    }
}
