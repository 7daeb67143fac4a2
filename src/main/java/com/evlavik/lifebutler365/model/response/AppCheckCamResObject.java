package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Response with the member's shop album: its images plus the shop id they belong to.
 */
public class AppCheckCamResObject extends BaseResponseObject {

    private List<AppCheckCamResParam> list;

    private String shopId;

    public void setList(List<AppCheckCamResParam> list) {
        this.list = list;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<AppCheckCamResParam> getList() {
        return list;
    }

    public String getShopId() {
        return shopId;
    }
}
