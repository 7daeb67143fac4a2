/*
 * Pairs a list of AppNewsCommentListResponseParam entries with an int count on top of
 * BaseResponseObject. The count is stored separately from the list and defaults to 0.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class AppNewsCommentListResponseObject extends BaseResponseObject {

    /**
     * Nothing ties this value to list.size(), so a caller may set a total larger than the entries
     * currently in the list.
     */
    private int count;

    private List<AppNewsCommentListResponseParam> list;

    public void setList(List<AppNewsCommentListResponseParam> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AppNewsCommentListResponseParam> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
