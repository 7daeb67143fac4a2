/*
 * Pairs a list of AppOrderCommentResponseParam entries with an int count on top of
 * BaseResponseObject. The count defaults to 0 and is stored independently of the list.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppOrderCommentListResponseObject extends BaseResponseObject{

    /**
     * The count is not computed from list.size(), so the caller sets both and decides whether they
     * agree.
     */
    private int count;
    private List<AppOrderCommentResponseParam> list;

    public void setList(List<AppOrderCommentResponseParam> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AppOrderCommentResponseParam> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
