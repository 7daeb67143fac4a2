package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of the members I referred.
 */
public class MyRecommentResponseObject extends BaseResponseObject {

    private List<MyRecommentResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<MyRecommentResponseParam> getList() {
        return list;
    }

    public void setList(List<MyRecommentResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
