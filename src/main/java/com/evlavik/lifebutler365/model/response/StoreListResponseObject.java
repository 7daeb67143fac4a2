package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of stores.
 */
public class StoreListResponseObject extends BaseResponseObject {

    /**
     * Holds one page only; compare the number loaded so far with count to know whether more pages
     * remain.
     */
    private List<StoreListResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<StoreListResponseParam> getList() {
        return list;
    }

    public void setList(List<StoreListResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
