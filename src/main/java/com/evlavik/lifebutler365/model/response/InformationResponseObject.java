package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of information articles.
 */
public class InformationResponseObject extends BaseResponseObject {

    /**
     * Null until set. With count 23 at 10 per page there are 3 pages, and the last holds 3 rows.
     */
    private List<InformationResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<InformationResponseParam> getList() {
        return list;
    }

    public void setList(List<InformationResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
