package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of services.
 */
public class ServiceListResponseObject extends BaseResponseObject {

    /**
     * Holds one page only; compare the number loaded so far with count to know whether more pages
     * remain.
     */
    private List<ServiceListResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<ServiceListResponseParam> getList() {
        return list;
    }

    public void setList(List<ServiceListResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
