/*
 * Response wrapper carrying a list of DataIndexResponseParam entries on top of the inherited base
 * response fields.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class DataIndexResponseObject extends BaseResponseObject {
    private List<DataIndexResponseParam> list;

    public List<DataIndexResponseParam> getList() {
        return list;
    }

    public void setList(List<DataIndexResponseParam> list) {
        this.list = list;
    }
}
