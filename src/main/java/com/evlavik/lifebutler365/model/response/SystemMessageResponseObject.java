package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of system messages.
 */
public class SystemMessageResponseObject extends BaseResponseObject {

    /**
     * One page of messages. With pages of 20 and a count of 45, after the first page 25 remain, so
     * two more pages are needed.
     */
    private List<SystemMessageResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<SystemMessageResponseParam> getList() {
        return list;
    }

    public void setList(List<SystemMessageResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
