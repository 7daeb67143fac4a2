/*
 * Pairs a list of AppMoneyRecordResponseParam entries with an int count on top of
 * BaseResponseObject. The count is set on its own and is not taken from the list size.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppMoneyRecordResponseObject extends BaseResponseObject {

    /**
     * The count defaults to 0. It matches the list size only if the caller sets both to agree,
     * e.g. 5 when the list holds five items.
     */
    private int count;
    private List<AppMoneyRecordResponseParam> list;

    public void setList(List<AppMoneyRecordResponseParam> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AppMoneyRecordResponseParam> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
