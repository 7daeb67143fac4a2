/*
 * Pairs a list of AppNewsManagerListResponseParam entries with an int count on top of
 * BaseResponseObject. The count is set independently of the list and is 0 until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Like the other list responses, this count is not derived from the list, so the caller must keep
 * the two consistent.
 */
public class AppNewsManagerListResponseObject extends BaseResponseObject{
    private int count;
    private List<AppNewsManagerListResponseParam> list;

    public void setList(List<AppNewsManagerListResponseParam> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AppNewsManagerListResponseParam> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
