package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * The region tree: provinces with their cities and districts.
 */
public class ProvinceListResponseObject extends BaseResponseObject {

    /**
     * Only the top level of the tree; cities and districts hang under each province's children.
     */
    private List<ProvinceModel> list;

    public List<ProvinceModel> getList() {
        return list;
    }

    public void setList(List<ProvinceModel> list) {
        this.list = list;
    }
}
