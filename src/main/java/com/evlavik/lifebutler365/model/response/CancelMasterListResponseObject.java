/*
 * Response wrapper carrying a list of CancelMasterListResponseParam entries on top of the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class CancelMasterListResponseObject extends BaseResponseObject {
    private List<CancelMasterListResponseParam> list;

    public List<CancelMasterListResponseParam> getList() {
        return list;
    }

    public void setList(List<CancelMasterListResponseParam> list) {
        this.list = list;
    }
}
