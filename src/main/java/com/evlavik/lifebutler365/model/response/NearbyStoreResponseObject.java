/*
 * Response wrapper carrying a list of NearbyStoreResponseParam entries on top of the inherited
 * base response fields.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class NearbyStoreResponseObject extends BaseResponseObject {
    private List<NearbyStoreResponseParam> list;

    public List<NearbyStoreResponseParam> getList() {
        return list;
    }

    public void setList(List<NearbyStoreResponseParam> list) {
        this.list = list;
    }
}
