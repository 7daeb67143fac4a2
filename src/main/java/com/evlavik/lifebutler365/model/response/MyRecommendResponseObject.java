package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of the members I referred.
 */
public class MyRecommendResponseObject extends BaseResponseObject {

    /**
     * Null until set. count is the total, e.g. 23 referrals arrive as 10, 10 and 3 rows at 10 per
     * page.
     */
    private List<MyRecommendResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<MyRecommendResponseParam> getList() {
        return list;
    }

    public void setList(List<MyRecommendResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
