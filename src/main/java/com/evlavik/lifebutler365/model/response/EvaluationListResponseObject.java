/*
 * Response wrapper holding an int count and a list of EvaluationListResponseParam entries; the two
 * are set separately and count is not derived from the list.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class EvaluationListResponseObject extends BaseResponseObject {
    private int count;
    private List<EvaluationListResponseParam> list;

    public void setList(List<EvaluationListResponseParam> list) {
        this.list = list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<EvaluationListResponseParam> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
