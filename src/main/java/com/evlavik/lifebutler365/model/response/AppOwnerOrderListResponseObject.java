/*
 * Pairs a list of AppOwnerOrderListResponseParam entries with an int count on top of
 * BaseResponseObject. The count defaults to 0 and is not derived from the list.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppOwnerOrderListResponseObject extends BaseResponseObject {
    /**
     * The caller must set both count and list to agree. For example, a count of 20 beside a list
     * of 10 is accepted as given.
     */
    private int count;
    private List<AppOwnerOrderListResponseParam> list;

    public void setList(List<AppOwnerOrderListResponseParam> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AppOwnerOrderListResponseParam> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
