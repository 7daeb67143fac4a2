package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of comments on a master.
 */
public class MasterCommentListResponseObject extends BaseResponseObject {

    /**
     * Null until set. count may exceed list.size(), e.g. count 23 with only 10 rows on this page.
     */
    private List<MasterCommentListResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<MasterCommentListResponseParam> getList() {
        return list;
    }

    public void setList(List<MasterCommentListResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
