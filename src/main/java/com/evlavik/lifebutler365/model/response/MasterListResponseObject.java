package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of masters.
 */
public class MasterListResponseObject extends BaseResponseObject {

    /**
     * Null until set. With count 23 at 10 per page there are 3 pages, so compare loaded rows to
     * count.
     */
    private List<MasterListResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<MasterListResponseParam> getList() {
        return list;
    }

    public void setList(List<MasterListResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
